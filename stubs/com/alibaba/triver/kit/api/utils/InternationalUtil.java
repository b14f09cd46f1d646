package com.alibaba.triver.kit.api.utils;

import android.content.Context;

/**
 * Stand-in for the mini-app container's text helper: a string resource in the app's language.
 */
public class InternationalUtil {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
