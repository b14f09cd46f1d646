/** Stand-in for the MTOP gateway SDK's IRemoteLogin: the app's sign-in, which the gateway asks for session state. */
package com.taobao.tao.remotebusiness.login;

public interface IRemoteLogin {

    void login(onLoginListener listener, boolean showLoginUI);

    boolean isSessionValid();

    boolean isLogining();

    LoginContext getLoginContext();
}
