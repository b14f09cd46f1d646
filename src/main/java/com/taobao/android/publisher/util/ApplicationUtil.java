package com.taobao.android.publisher.util;

import android.app.Application;

/**
 * The publisher's way to the running application.
 */
public class ApplicationUtil {

    public static Application getApplication() {
        return com.taobao.tao.Globals.getApplication();
    }
}
