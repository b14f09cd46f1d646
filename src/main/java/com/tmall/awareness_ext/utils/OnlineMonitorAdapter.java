package com.tmall.awareness_ext.utils;

import android.app.Activity;

import com.taobao.application.common.ApmManager;

public class OnlineMonitorAdapter {

    // Treated as being in background when the preferences can't be read
    public static boolean isFullInBackGround(){
        try {
            // A missing key reads as false, meaning foreground.
            return ApmManager.getAppPreferences().getBoolean("isFullInBackground",false);
        } catch (Throwable t) {}
        return true;
    }

    // Treated as being in background when the preferences can't be read
    public static boolean isInBackGround() {
        try {
            return ApmManager.getAppPreferences().getBoolean("isInBackground",false);
        } catch (Throwable t) {}
        return true;
    }

    /**
     * Any Throwable from ApmManager is swallowed, so callers must handle a null activity.
     */
    public static Activity getCurrentActivity() {
        try {
            return ApmManager.getTopActivity();
        }
        catch(Throwable t) {
        }
        return null;
    }

}
