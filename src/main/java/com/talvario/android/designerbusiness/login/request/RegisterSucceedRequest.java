/*
 * Same shape as the login-success request but for registration, with the API name, version and
 * ecode flag held in private final fields; channel_code, app and role default to empty and are set
 * by LoginBusiness.reportRegisterSucceed.
 */
package com.talvario.android.designerbusiness.login.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * 上报用户成功注册数据到服务器
 * mtop.valrinor.member.user.register
 */
public class RegisterSucceedRequest extends BaseTalvarioRequest {
    private final String API_NAME = "mtop.valrinor.member.user.register";
    private final String VERSION = "1.0";
    private final boolean NEED_ECODE = true;
    public String channel_code = "";
    public String app = "";
    public String role = "";

    @Override
    public String getApiName() {
        return API_NAME;
    }

    @Override
    public String getApiVersion() {
        return VERSION;
    }

    @Override
    public boolean getNeedEcode() {
        return NEED_ECODE;
    }
}
