/** Stand-in for the Dinamic template engine's DAttrUtils: parses template attribute values. */
package com.taobao.android.dinamic.property;

import android.graphics.Color;
import android.text.TextUtils;

public class DAttrUtils {
    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }
}
