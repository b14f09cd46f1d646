/*
 * Holds the app Context and finds a native library file by deriving the app's lib directory from
 * its cache directory; getLibJscRealPath wraps findLibPath, which depends on getCacheDirPath and
 * therefore on a Context being held.
 */
package com.taobao.windmill.basic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class BasicGlobalHolder {

    private volatile static Context appContext;

    public static Context getContext() {
        return appContext;
    }

    /**
     * Returns the absolute path of lib<soName>.so, or null when the file is not found or any
     * exception is thrown during the lookup.
     */
    public static String getLibJscRealPath(String soName) {
        try {
            System.getProperty("java.library.path");
            String realPath = findLibPath(soName);
            if (TextUtils.isEmpty(realPath)) {
                Log.e("BasicGlobalHolder", "findLibJscRealPath " + realPath);
                return null;
            }
            return realPath;
        } catch (Exception e) {
            Log.e("BasicGlobalHolder", "getLibJScRealPath exception:", e);
        }
        return null;
    }

    private static String findLibPath(String soName) {

        String fileName = "lib" + soName + ".so";

        String cacheDirPath = getCacheDirPath();
        if (TextUtils.isEmpty(cacheDirPath)) {
            Log.e("BasicGlobalHolder", "Cache dir is null!");
            return "";
        }
        String soPath = null;
        // Only a path with /cache after its first character is rewritten, and replace changes
        // every occurrence; for example /data/data/app/cache with soName jsc gives
        // /data/data/app/lib/libjsc.so.
        if (cacheDirPath.indexOf("/cache") > 0) {
            File soFile = new File(cacheDirPath.replace("/cache", "/lib"), fileName);
            soPath = soFile.getAbsolutePath();
        }
        Log.e("BasicGlobalHolder", "soPath is " + soPath);
        if (new File(soPath).exists()) {
            Log.e("BasicGlobalHolder", soName + " use lib so");
            return soPath;
        } else {
            Log.e("BasicGlobalHolder", "Can't find so " + soName);
        }
        return null;
    }

    private static String getCacheDirPath() {
        Context appContext = getContext();
        if (appContext != null) {
            // Null when no Context is held, which findLibPath treats like an empty path.
            return appContext.getCacheDir().getPath();
        }
        return null;
    }
}
