package com.taobao.android.bifrost.core;

import android.app.Application;

/**
 * The bifrost module's way to the running application.
 */
public class Globals {

    public static Application getApplication() {
        return com.taobao.tao.Globals.getApplication();
    }
}
