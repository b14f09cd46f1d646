package com.taobao.login4android.login;

import com.ali.user.mobile.app.dataprovider.DataProvider;

/** Stand-in for the sign-in SDK's DefaultTaobaoAppProvider: the app's sign-in settings (see DataProvider), subclassed by the app. */
public class DefaultTaobaoAppProvider extends DataProvider {
    public DefaultTaobaoAppProvider() {
    }
}
