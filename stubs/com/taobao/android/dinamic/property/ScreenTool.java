/** Stand-in for the Dinamic template engine's ScreenTool: turns a template size ("12", "12np", "12ap", "12px") into pixels. */
package com.taobao.android.dinamic.property;

import android.content.Context;
import android.util.TypedValue;

public class ScreenTool {
    public static int getPx(Context context, Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return dp(context, ((Number) value).floatValue());
        }
        String text = String.valueOf(value).trim();
        try {
            if (text.endsWith("px")) {
                return Math.round(Float.parseFloat(text.substring(0, text.length() - 2)));
            }
            // Reads np and ap alike as dp, without the screen-width scaling the Dinamic engine
            // gives ap.
            if (text.endsWith("np") || text.endsWith("ap")) {
                text = text.substring(0, text.length() - 2);
            }
            return dp(context, Float.parseFloat(text));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
