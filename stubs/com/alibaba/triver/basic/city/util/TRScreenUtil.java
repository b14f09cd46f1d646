package com.alibaba.triver.basic.city.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Stand-in for the mini-app container's screen helpers: the height of the system's bottom
 * navigation bar (0 when it has none).
 */
public class TRScreenUtil {

    public static int getBottomBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
