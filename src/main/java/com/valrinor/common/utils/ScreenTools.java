/*
 * Reads the display size. context must be an Activity, because the cast in getDisplay throws
 * ClassCastException for any other Context.
 */
package com.valrinor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Display;

public class ScreenTools {
    public static int getWidth(Context context) {
        return getDisplay(context).getWidth();
    }

    public static int getHeight(Context context) {
        return getDisplay(context).getHeight();
    }

    public static Display getDisplay(Context context) {
        return ((Activity) context).getWindowManager().getDefaultDisplay();
    }
}
