/** Stand-in for the MTOP gateway SDK's login listener: told how a sign-in that the gateway asked for ended. */
package com.taobao.tao.remotebusiness.login;

public interface onLoginListener {

    void onLoginSuccess();

    void onLoginFail();

    void onLoginCancel();

    /** The failure callback under its short name. */
    default void a() {
        onLoginFail();
    }
}
