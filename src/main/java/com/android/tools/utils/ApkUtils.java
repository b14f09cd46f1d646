/*
 * Exposes the private static apkValue string through a static getter.
 */
package com.android.tools.utils;

public class ApkUtils {
    private static String apkValue;

    /**
     * apk value
     */
    public static String getApkValue() {
        return apkValue;
    }

}
