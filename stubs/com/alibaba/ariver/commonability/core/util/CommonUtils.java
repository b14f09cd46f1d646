package com.alibaba.ariver.commonability.core.util;

import android.content.Context;

/**
 * Stand-in for the mini-app common abilities' helpers: density-independent pixels to pixels,
 * rounded.
 */
public class CommonUtils {

    public static int dip2px(Context context, float dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
