package com.talvario.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * Small file-system helpers on paths.
 */
public class FileUtil {

    /** Makes the directory and any missing parents; true when it exists afterwards. */
    public static boolean createDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Whether a file or directory stands at the path; false for an empty path. */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
