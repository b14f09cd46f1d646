/** Stand-in for the adapter SDK's AliTaobaoLoginAdaptService: the sign-in service the host app provides to SDKs. */
package com.ali.adapt.api.login;

import android.content.Context;

public interface AliTaobaoLoginAdaptService {
    void addLoginCallback(AliTaobaoLoginCallback callback);

    void removeLoginCallback(AliTaobaoLoginCallback callback);

    void login(AliTaobaoLoginCallback callback);

    void autoLogin(AliTaobaoLoginCallback callback, boolean forceLogin);

    void logout(Context context);

    String getUserId();

    String getUserName();

    String getEcode();

    String getNick();

    String getSid();
}
