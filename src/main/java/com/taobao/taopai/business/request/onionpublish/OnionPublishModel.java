/*
 * Serializable holder for a backUrl string and a contentId string.
 */
package com.taobao.taopai.business.request.onionpublish;

import java.io.Serializable;

public class OnionPublishModel implements Serializable{
    public String backUrl;
    public String contentId;
}
