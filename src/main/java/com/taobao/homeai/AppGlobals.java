/*
 * Static access to the application via Globals.getApplication(); both getters return the same
 * object. sMainHandler is bound to the main looper when the class loads.
 */
package com.taobao.homeai;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taobao.tao.Globals;

public class AppGlobals {
    private static Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static Application getApplication() {
        return Globals.getApplication();
    }

    public static Context getContext() {
        return Globals.getApplication();
    }
}
