/*
 * Describes one mtop call that turns a target URL, a title and a business id into a share
 * password. The three public fields carry the payload, and the overrides fix the API name,
 * version, POST method, ecode flag and mtop instance id.
 */
package com.talvario.designergroupshare.data.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

/**
 * 生成淘口令的请求。
 */

public class GenTaoPasswordRequest extends BaseTalvarioRequest {

    /*
     * 需要做淘口令转链的目标url
     */
    public String targetUrl;

    /*
     * 淘口令的口令内容
     */
    public String title;

    /*
     * 创建淘口令所使用的业务id
     */
    public String bizId;


    /**
     * No argument is checked, so null values go straight into the request fields.
     */
    public GenTaoPasswordRequest(String targetUrl, String title, String bizId) {
        this.targetUrl = targetUrl;
        this.title = title;
        this.bizId = bizId;
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.POST;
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
}
