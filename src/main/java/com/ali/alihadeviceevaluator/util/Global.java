/*
 * Process-wide static holders for the application, a logging tag and a handler.
 */
package com.ali.alihadeviceevaluator.util;

import android.app.Application;
import android.os.Handler;

public class Global {

    public static Application application;

    public static final String TAG = "DeviceEvaluator";

    public static Handler handler;

}
