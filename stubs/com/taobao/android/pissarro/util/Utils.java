/**
 * Stand-in for the pissarro image SDK's Utils: the screen size in pixels.
 */
package com.taobao.android.pissarro.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class Utils {

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
