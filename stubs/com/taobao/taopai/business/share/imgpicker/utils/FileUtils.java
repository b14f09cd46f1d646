package com.taobao.taopai.business.share.imgpicker.utils;

import java.io.File;

/** Stand-in for the video SDK's FileUtils: makes a folder where none is. */
public class FileUtils {
    private FileUtils() {
    }

    /** True when the folder is there afterwards. */
    public static boolean createOrExistsDir(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }
}
