package com.taobao.application.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.taobao.tao.Globals;

/**
 * Stand-in for the app performance monitor's manager: its preferences, where the monitor keeps
 * what it measured of the device (deviceLevel, newDeviceScore). The monitor itself is not
 * present, so only what was written there is read back.
 */
public class ApmManager {

    private static final String PREFERENCES_NAME = "apm_app_preferences";

    public static SharedPreferences getAppPreferences() {
        return Globals.getApplication().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** The monitor that tracks the activity on top is not present: there is none. */
    public static Activity getTopActivity() {
        return null;
    }
}
