/*
 * Serializable holder carrying only a post id string, nested under IHomePublishModel.postInfo.
 */
package com.taobao.taopai.business.request.ihome;

import java.io.Serializable;

public class IHomePublishPostModel implements Serializable {
    public String id;
}
