package com.valrinor.common.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * Local file chores.
 */
public class FileHandler {

    /** Deletes the file at path; false when there is no path or nothing was deleted. */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
