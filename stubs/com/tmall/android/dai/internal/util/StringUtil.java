/** Stand-in for the on-device AI SDK's StringUtil: null-safe text replacement. */
package com.tmall.android.dai.internal.util;

public class StringUtil {
    /** text with every target replaced; text itself when any part is null or the target empty. */
    public static String replace(String text, String target, String replacement) {
        if (text == null || target == null || target.isEmpty() || replacement == null) {
            return text;
        }
        return text.replace(target, replacement);
    }
}
