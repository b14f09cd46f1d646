/*
 * Converts size values such as "12dp", "12px" or "12" into whole pixels. toPx lowercases the
 * input, multiplies dp values by the screen density, truncates px values and otherwise keeps only
 * the digit characters through parseDigits. The density is read once, from the first context
 * passed, and cached in a static field for all later calls.
 */
package com.taobao.alimama.component.view.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 尺寸换算工具
 */
public class ScreenTool {
    private static float cachedDensity = -1f;

    private static int parseDigits(String s){
        // Strips every non-digit, including minus signs and dots, so "w20" gives 20 and "-3" gives
        // 3. Returns 0 when no digits remain or when the digits overflow an int.
        String regEx="[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(s);
        s = m.replaceAll("");
        if(!TextUtils.isEmpty(s)){
            try{
                return Integer.parseInt(s);
            }catch (NumberFormatException e){
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    private static float getDensity(Context context) {
        // -1 means not read yet; every later call reuses the first context's density.
        if (cachedDensity < 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            cachedDensity = dm.density;
        }
        return cachedDensity;
    }

    /**
     * 将输入参换算为像素点
     * <p>
     * 输入与不同尺寸单位默认换算方式如下
     * <ol>
     * <li> px 直接使用Float向下取整之后转int型
     * <li> dp 使用简单乘法,即(输入)dp * {@link android.util.DisplayMetrics#density}单位px
     * <li> 无尺寸单位时, 取其中的数字字符作为px
     * </ol>
     * <p>
     * 输入问题:
     * <ul>
     * <li> 输入为null或空串默认返回 {@code defaultValue}
     * <li> 带尺寸单位但数值无效时返回 {@code defaultValue}
     * </ul>
     *
     * @param value        像素点,带尺寸单位
     * @param defaultValue 默认值
     */
    public static int toPx(Context context, Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        String s = String.valueOf(value).toLowerCase();
        if (android.text.TextUtils.isEmpty(s)) {
            Log.e("ScreenTool", "get px error, as input is null");
            return defaultValue;
        }
        try {
            float density = getDensity(context);
            float pxF;
            // Example: "10DP" becomes "10dp" and, at density 3.0, gives 30. The dp test comes
            // first, and the cast truncates, so "1.5dp" at density 2.5 gives 3.
            if (s.contains("dp")) {
                pxF = Float.valueOf(Float.parseFloat(s.replace("dp", "")));
                return (int) (pxF * density);
            } else if (s.contains("px")) {
                // "12.7px" gives 12.
                return (int) Float.parseFloat(s.replace("px", ""));
            } else {
                return parseDigits(s);
            }
        } catch (NumberFormatException e) {
            // Only a malformed dp or px number reaches this branch; parseDigits handles its own
            // parse failures.
            Log.e("ScreenTool", "get px error, e=" + e.getMessage());
            return defaultValue;
        }
    }
}
