/*
 * Reads a whole file into a String and writes a String to a file, catching any Throwable and
 * passing it to HDLog.dealException instead of throwing. Both methods close their stream through
 * ioClose in a finally block, and ioClose ignores errors from close.
 */
package com.taobao.tbhudongbase.utils;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;

public class Utils {

    public static String getStringFromFile(String file) {
        // A null or empty path, or a path that does not exist, yields an empty string without
        // touching the file system further.
        if (TextUtils.isEmpty(file)) {
            return "";
        }
        String str = "";
        File f = new File(file);
        if (!f.exists()) {
            return "";
        }
        FileInputStream is = null;
        try {
            is = new FileInputStream(f);
            // The buffer is sized from available() and filled by a single read call, and the bytes
            // are decoded with the platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            // The stream is also closed again in finally, and ioClose swallows any error from that
            // second close.
            ioClose(is);
            return new String(buffer);
        } catch (Throwable e) {
            HDLog.dealException("Utils.convertStreamToString.error.", e);
        } finally {
            ioClose(is);
        }
        // Only reached when reading threw, so the caller gets an empty string.
        return str;
    }

    public static void saveStringToFile(String file, String content) {
        // Empty content writes nothing, so any existing file at that path is left as it was.
        if (TextUtils.isEmpty(file) || TextUtils.isEmpty(content)){
            return;
        }
        BufferedWriter out = null;
        try {
            File f = new File(file);
            // A directory sitting at the target path is removed before the file is created;
            // File.delete only succeeds on an empty directory.
            if (f.exists() && f.isDirectory()) {
                f.delete();
            }
            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }

            if (f.exists()) {
                f.delete();
            }

            f.createNewFile();
            out = new BufferedWriter(new FileWriter(f));
            out.write(content);
            out.flush();
            out.close();
        } catch (Throwable e) {
            HDLog.dealException("Utils.saveStringToFile.error.", e);
        } finally {
            ioClose(out);
        }
    }

    public static void ioClose(Closeable o) {
        try {
            if (o != null) {
                o.close();
            }
        } catch (Throwable e) {
        }
    }
}
