/** Stand-in for the share SDK's ShareUtils: a plain stand-in with the members its callers use. */
package com.ut.share.utils;

public class ShareUtils {
    public static Object bmpToByteArray(android.graphics.Bitmap a0, boolean a1) { return null; }

    public static android.graphics.Bitmap downloadImage(String a0) { return null; }

    public static android.graphics.Bitmap imageFromPath(String a0) { return null; }
}
