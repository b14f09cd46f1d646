/*
 * Request body for reporting a successful login: besides the API name, version and ecode flag
 * exposed through getters, it carries channel_code, app and role strings, all empty by default,
 * which LoginBusiness.reportLoginSucceed fills in before sending.
 */
package com.talvario.android.designerbusiness.login.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * 上报用户成功登录数据到服务器
 * mtop.valrinor.member.user.login
 */
public class LoginSucceedRequest extends BaseTalvarioRequest {
    public String API_NAME = "mtop.valrinor.member.user.login";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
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
