package com.taobao.taopai.business.image.util;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the video SDK's storage helper: the app's external cache folder, or its internal
 * cache folder where there is no external one.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /** The host's short name of getCacheDirectory. */
    public static File a(Context context) {
        return getCacheDirectory(context);
    }

    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
