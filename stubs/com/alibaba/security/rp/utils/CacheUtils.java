/** Stand-in for the identity-verification SDK's CacheUtils: the directory a verification's files are cached in (under the app's cache dir) and deleting it. */
package com.alibaba.security.rp.utils;

import android.content.Context;

import com.alibaba.security.rp.RPSDK;

import java.io.File;

public class CacheUtils {
    /** The cache directory's path, or null before the SDK has a context. */
    public static String getVerifyCacheDir() {
        Context context = RPSDK.getContext();
        return context == null ? null : new File(context.getCacheDir(), "rp_verify").getAbsolutePath();
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
