/*
 * Request bean for the share-password generation API, version 1.0. It is sent by POST through the
 * havana-instance-taobao instance with ecode required. The constructor fills the target link,
 * title, business id and picture URL.
 */
package com.talvario.designergroupshare.beans.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class GenTaoPasswordRequest extends BaseTalvarioRequest {
    public String targetUrl;
    public String target;
    public String title;
    public String bizId;
    public String picUrl;

    /**
     * target is not a constructor parameter and stays null unless a caller assigns the public
     * field.
     */
    public GenTaoPasswordRequest(String targetUrl, String title, String bizId, String picUrl) {
        this.targetUrl = targetUrl;
        this.title = title;
        this.bizId = bizId;
        this.picUrl = picUrl;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.sharepassword.genpassword";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.POST;
    }
}
