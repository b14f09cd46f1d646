/*
 * Turns a hex color string in "#" or "0x" form into an Android color int, returning 0 for empty,
 * unprefixed or unparseable input.
 */
package com.taobao.android.detail.sdk.utils;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtils {

    public static int parseColor(String colorStr) {
        if (TextUtils.isEmpty(colorStr)) {
            return 0;
        } else {
            if (colorStr.startsWith("#")) {
            } else if (colorStr.startsWith("0x")) {
                // "0xFF0000" becomes "#FF0000", the form Color.parseColor accepts.
                colorStr = "#" + colorStr.substring(2);
            } else {
                return 0;
            }
            int color = 0;
            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
            }
            return color;
        }
    }

}
