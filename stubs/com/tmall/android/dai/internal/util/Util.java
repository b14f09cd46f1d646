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
}
