/*
 * Serializable holder pairing a backUrl string with a nested IHomePublishPostModel.
 */
package com.taobao.taopai.business.request.ihome;

import java.io.Serializable;

public class IHomePublishModel implements Serializable{
    public String backUrl;
    public IHomePublishPostModel postInfo;
}
