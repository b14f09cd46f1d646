/**
 * Stand-in for the hybrid page (PHA) library's CommonUtils: colours of the manifest (#RGB, #RRGGBB,
 * #AARRGGBB, rgb()/rgba()), rpx units (750 rpx span the screen width) and the script that
 * dispatches an event in a page.
 */
package com.taobao.pha.core.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

public class CommonUtils {

    /** The colour of a web colour string, or null where it is none. */
    public static Integer parseWebColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        String value = color.trim();
        try {
            if (value.startsWith("#") && value.length() == 4) {
                StringBuilder full = new StringBuilder("#");
                for (int i = 1; i < 4; i++) {
                    full.append(value.charAt(i)).append(value.charAt(i));
                }
                return Color.parseColor(full.toString());
            }
            if (value.startsWith("rgb")) {
                String[] parts = value.substring(value.indexOf('(') + 1, value.lastIndexOf(')')).split(",");
                int r = Integer.parseInt(parts[0].trim());
                int g = Integer.parseInt(parts[1].trim());
                int b = Integer.parseInt(parts[2].trim());
                int a = parts.length > 3 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
                return Color.argb(a, r, g, b);
            }
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The colour of a web colour string; transparent where it is none. */
    public static int parseColor(String color) {
        Integer parsed = parseWebColor(color);
        return parsed == null ? Color.TRANSPARENT : parsed;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Pixels of an rpx length. */
    public static int rpxToDp(int rpx) {
        return Math.round(rpx * getScreenWidth() / 750f);
    }

    /** The rpx length of pixels. */
    public static int dpToRpx(int px) {
        int width = getScreenWidth();
        return width == 0 ? 0 : Math.round(px * 750f / width);
    }

    /** The script that dispatches a custom event with its data (JSON or text) and origin in the page. */
    public static String getEventScriptString(String event, String data, String origin) {
        String detail = TextUtils.isEmpty(data) ? "\"\"" : data;
        if (!(detail.startsWith("{") || detail.startsWith("[") || detail.startsWith("\""))) {
            detail = JSON.toJSONString(detail);
        }
        return "(function(){var e=document.createEvent('HTMLEvents');e.initEvent(" + JSON.toJSONString(event)
                + ",false,true);e.data=" + detail + ";e.origin=" + JSON.toJSONString(origin == null ? "" : origin)
                + ";document.dispatchEvent(e);})();";
    }
}
