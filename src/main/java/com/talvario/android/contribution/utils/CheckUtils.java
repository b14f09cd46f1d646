/*
 * Checks that a string's length lies within an inclusive min to max range.
 */
package com.talvario.android.contribution.utils;

import android.text.TextUtils;

public class CheckUtils {

    public static boolean isLengthWithin(String arg, int min, int max) {
        // Null or empty always fails, even when min is 0.
        if (TextUtils.isEmpty(arg)) {
            return false;
        }
        if (arg.length() < min) {
            return false;
        }
        if (arg.length() > max) {
            return false;
        }
        return true;
    }

}
