/** Stand-in for the older app-update SDK test kit's FileUtils: deletes a directory tree (as the newer kit's FileUtils.deleteDir). */
package com.tmall.update.test;

import java.io.File;

public class FileUtils {
    public static void deleteDirectory(File dir) {
        com.taobao.update.test.FileUtils.deleteDir(dir);
    }
}
