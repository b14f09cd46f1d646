/*
 * Reports whether the member SDK holds a usable session for a site. An empty site, a missing
 * session or sid, a zero loginTime or expireIn, or any exception all yield false. Otherwise the
 * session is valid while the current time in seconds is below expireIn.
 */
package com.talvario.designerlogin.utils;

import android.text.TextUtils;

import com.ali.user.open.core.AliMemberSDK;
import com.ali.user.open.core.trace.SDKLogger;
import com.ali.user.open.service.SessionService;
import com.ali.user.open.session.Session;

/**
 * Trust 登录工具类
 */
public class TrustLoginHelper {
    public static final String TAG = "TrustLoginHelper";

    public static boolean isTaobaoSessionValid() {
        return isSessionValid2("taobao");
    }

    /**
     * @param site 要查询的SSo域名Session
     */
    public static boolean isSessionValid2(String site) {
        if (TextUtils.isEmpty(site)) {
            return false;
        }
        Session session = null;
        try {
            session = AliMemberSDK.getService(SessionService.class).getSession(site);
            if (session == null || TextUtils.isEmpty(session.sid)) {
                SDKLogger.d(TAG, "isSessionValid()  session is null");
            } else if (session.loginTime == 0 || session.expireIn == 0) {
                SDKLogger.d(TAG, "isSessionValid()  loginTime is 0 or expireIn is 0");
            } else {
                SDKLogger.d(TAG, "isSessionValid()  " + ((System.currentTimeMillis() / 1000) < session.expireIn));
                // expireIn is compared as absolute seconds: at 5,999 ms the current time is 5, so
                // an expireIn of 6 is valid and an expireIn of 5 is not.
                return (System.currentTimeMillis() / 1000) < (session.expireIn);
            }
        } catch (Exception ex) {
        }
        return false;
    }
}
