package com.alibaba.ariver.kernel.common.utils;

import android.content.Context;

/**
 * Stand-in for the mini-app kernel's dimension helper: converts between dp and pixels with the
 * display density of the context (density 1 without one).
 */
public class DimensionUtil {

    public static int dip2px(Context context, float dip) {
        return (int) (dip * density(context) + 0.5f);
    }

    public static float px2dip(Context context, float px) {
        return px / density(context);
    }

    private static float density(Context context) {
        return context != null ? context.getResources().getDisplayMetrics().density : 1f;
    }
}
