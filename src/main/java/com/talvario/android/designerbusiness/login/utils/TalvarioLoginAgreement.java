/*
 * Factory methods for four login-related agreements, each returning a new LoginAgreement that
 * pairs a bracketed display title with its page address. The privacy and user agreement addresses
 * match those in CustomRegProtocalDialog, and only those two carry the share and refresh disable
 * query flags.
 */
package com.talvario.android.designerbusiness.login.utils;

import com.talvario.designerlogin.widget.LoginAgreement;

/**
 * 与登录相关的协议及协议地址
 */
public class TalvarioLoginAgreement {
    /**
     * 隐私协议
     */
    public static LoginAgreement getPrivacyAgreement() {
        return new LoginAgreement("《隐私协议》",
                "https://terms.example/legal/privacy-agreement.html?shareDisable=true&refreshDisable=true");
    }

    /**
     * 用户协议
     */
    public static LoginAgreement getUserAgreement() {
        return new LoginAgreement("《用户协议》",
                "https://terms.example/legal/user-agreement.html?shareDisable=true&refreshDisable=true");
    }

    /**
     * 隐私政策
     */
    public static LoginAgreement getPrivacyPolicy() {
        return new LoginAgreement("《隐私政策》",
                "https://terms.example/legal/privacy-policy.html");
    }

    /**
     * 平台服务协议
     */
    public static LoginAgreement getPlatformServiceAgreement() {
        return new LoginAgreement("《平台服务协议》",
                "https://terms.example/legal/platform-service.html");
    }
}
