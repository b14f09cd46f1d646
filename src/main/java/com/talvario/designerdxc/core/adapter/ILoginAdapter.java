/*
 * Host-side contract for checking and starting login, auth and Tao login.
 */
package com.talvario.designerdxc.core.adapter;

import android.content.Context;

public interface ILoginAdapter {

    void login();
    void onAuth();
    boolean isLogin();
    void taoLogin(Context context);
    boolean hasAuth();
    boolean isTaoLogin();


}
