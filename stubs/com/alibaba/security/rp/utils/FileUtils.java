/** Stand-in for the identity-verification SDK's FileUtils: a file's size (0 when missing or not given). */
package com.alibaba.security.rp.utils;

import java.io.File;

public class FileUtils {
    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    public static long getFileSize(String path) {
        return path == null ? 0 : getFileSize(new File(path));
    }
}
