/*
 * Supplies the last logged-in user's info. It prefers the live login state and falls back to a
 * copy saved as JSON in shared preferences. Each query first refreshes from the login library,
 * saving to storage whenever a valid login differs from the previous one. It then returns the live
 * value if valid, or the stored copy otherwise.
 */
package com.taobao.alimama.services.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taobao.alimama.io.SharedPreferencesUtils;
import com.taobao.alimama.services.IBaseService;
import com.taobao.alimama.services.ILoginInfoService;
import com.taobao.alimama.services.LoginInfo;
import com.taobao.tao.remotebusiness.login.RemoteLogin;

public class DefaultLoginInfoService implements ILoginInfoService {
    private LoginInfo lastLoginInfo = new LoginInfo();
    private LoginInfoStore cache = new LoginInfoStore();

    private static class LoginInfoStore {
        private LoginInfo loginInfo;

        private LoginInfoStore() {
        }

        /**
         * Reads storage only while nothing is cached in memory. An empty string or a parse failure
         * leaves the result null, so the fallback can be null.
         */
        private LoginInfo loadFromStorage() {
            if (this.loginInfo == null) {
                try {
                    String loginInfoJson = SharedPreferencesUtils.getString("login_info", "");
                    if (!TextUtils.isEmpty(loginInfoJson)) {
                        this.loginInfo = JSON.parseObject(loginInfoJson, LoginInfo.class);
                    }
                } catch (Exception ignore) {
                }
            }
            return this.loginInfo;
        }

        private void saveToStorage(LoginInfo loginInfo) {
            this.loginInfo = loginInfo;
            SharedPreferencesUtils.putString("login_info", JSON.toJSONString(loginInfo));
        }
    }

    @Override
    public String getServiceName() {
        return IBaseService.Names.SERVICE_LOGIN.name();
    }

    @Override
    public LoginInfo getLastLoginUserInfo() {
        refreshLoginInfo();
        if (this.lastLoginInfo.isValid()) {
            return this.lastLoginInfo;
        }
        return this.cache.loadFromStorage();
    }

    private void refreshLoginInfo() {
        LoginInfo loginInfo = LoginInfo.from(RemoteLogin.b());
        // Saving only on change avoids rewriting preferences on every query. An invalid login
        // never overwrites storage, so the stored copy stays available as the fallback.
        if (loginInfo.isValid() && !loginInfo.equals(this.lastLoginInfo)) {
            this.cache.saveToStorage(loginInfo);
        }
        this.lastLoginInfo = loginInfo;
    }
}
