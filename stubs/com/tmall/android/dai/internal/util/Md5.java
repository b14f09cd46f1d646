/** Stand-in for the on-device AI SDK's Md5: the lower-case hex MD5 of a file (null when it can't be read). */
package com.tmall.android.dai.internal.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class Md5 {
    public static String md5Hex(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return FileUtil.md5Hex(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** The lower-case hex MD5 of the bytes. */
    public static String md5(byte[] bytes) {
        try {
            return FileUtil.md5Hex(new java.io.ByteArrayInputStream(bytes));
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
