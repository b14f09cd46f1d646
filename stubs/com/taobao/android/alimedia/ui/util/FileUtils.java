package com.taobao.android.alimedia.ui.util;

import java.io.File;

/** Stand-in for the video-effects library's file helper. */
public class FileUtils {

    /** Makes the folder (and its parents) unless it is there; false when it can't be, or a file holds its name. */
    public static boolean createOrExistsDir(File dir) {
        if (dir == null) {
            return false;
        }
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }
}
