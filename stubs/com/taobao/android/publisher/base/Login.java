/**
 * Stand-in for the publisher SDK's Login: the signed-in account as the login SDK knows it.
 */
package com.taobao.android.publisher.base;

public class Login {
    private static final Login INSTANCE = new Login();

    public static Login getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return com.taobao.login4android.api.Login.getUserId();
    }
}
