/*
 * Describes a POST call to the password-generation API, version 1.0, which requires ecode and is
 * sent through the named instance. The public fields carry the link, title, business id and
 * picture for the call.
 */
package com.talvario.designergroupshare.bean.request;

import androidx.annotation.NonNull;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class GenTaoPasswordRequest extends BaseTalvarioRequest {

    public String targetUrl;
    public String title;
    public String bizId;
    public String picUrl;
    /**
     * The constructor does not set this field, so it stays null unless a caller assigns it.
     */
    public String target;

    public GenTaoPasswordRequest(String targetUrl, String title, String bizId, String picUrl) {
        this.targetUrl = targetUrl;
        this.title = title;
        this.bizId = bizId;
        this.picUrl = picUrl;
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.POST;
    }

    @NonNull
    @Override
    public String getApiName() {
        return "mtop.taobao.sharepassword.genpassword";
    }

    @NonNull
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

}
