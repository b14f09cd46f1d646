package com.taobao.homeai.foundation.utils;

import android.content.res.Resources;

/**
 * Dimension conversions against the system display metrics, so they need no context.
 */
public class LtDimensionUtils {

    public static int dip2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
