/**
 * Stand-in for the adapter library's AliLoginServiceFetcher: the login service is the login library's (its stand-in signs in the account the login screen gives it).
 */
package com.taobao.android;

import com.taobao.login4android.api.Login;

public class AliLoginServiceFetcher {

    private static final AliLoginInterface SERVICE = new AliLoginInterface() {
        @Override
        public String getUserId() {
            return Login.getUserId();
        }
    };

    public static AliLoginInterface getLoginService() {
        return SERVICE;
    }
}
