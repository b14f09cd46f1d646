package com.taobao.android.community.common;

import android.app.Application;

/**
 * The community module's way to the running application.
 */
public class Globals {

    public static Application getApplication() {
        return com.taobao.tao.Globals.getApplication();
    }
}
