package com.ali.user.mobile.model;

import android.os.Bundle;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.Map;

/** Stand-in for the sign-in SDK's LoginParam: what a login screen hands over for one sign-in. */
public class LoginParam implements Serializable {
    public String loginAccount;
    public String loginPassword;
    public String countryCode;
    public String phoneCode;
    public String smsCode;
    public String havanaId;
    public String token;
    public String tokenType;
    public String source;
    public String loginSite;
    public String scene;
    public Map<String, String> externParams;

    public LoginParam() {
    }

    /** The LoginParam a screen was opened with (extra "PARAM_LOGIN_PARAM", JSON), or a fresh one. */
    public static LoginParam fromArguments(Bundle args) {
        LoginParam param = new LoginParam();
        String json = args == null ? null : args.getString("PARAM_LOGIN_PARAM");
        if (json != null) {
            try {
                JSONObject o = new JSONObject(json);
                param.source = o.optString("source", null);
                param.loginAccount = o.optString("loginAccount", null);
                param.tokenType = o.optString("tokenType", null);
            } catch (Exception ignored) {
                // not JSON: a fresh param
            }
        }
        return param;
    }
}
