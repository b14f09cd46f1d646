/**
 * Stand-in for the shared utils library's Global: the running application.
 */
package com.taobao.utils;

import android.app.Application;

public class Global {
    public static Application getApplication() {
        return com.taobao.tao.Globals.getApplication();
    }
}
