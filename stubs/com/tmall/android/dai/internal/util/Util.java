/** Stand-in for the on-device AI SDK's Util: closes a stream quietly. */
package com.tmall.android.dai.internal.util;

import android.net.Uri;

import java.io.Closeable;
import java.io.File;

public class Util {
    public static void closeIO(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            // nothing to do on a failed close
        }
    }

    /** The parsed URI, or null for null or empty text. */
    public static Uri parseUriOrNull(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            return Uri.parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    /** True when the file's MD5 equals the expected one (case ignored). */
    public static boolean isMd5Same(String md5, File file) {
        String actual = Md5.md5Hex(file);
        return md5 != null && actual != null && md5.equalsIgnoreCase(actual);
    }

    public static int dip2px(android.content.Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The items' text joined with the separator; "" for null. */
    public static String join(String[] items, String separator) {
        if (items == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(items[i]);
        }
        return sb.toString();
    }
}
