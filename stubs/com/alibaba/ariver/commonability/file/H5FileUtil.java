package com.alibaba.ariver.commonability.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for the mini-app runtime's file helpers: writes a stream into a file (the member keeps the one-letter name its callers use). */
public class H5FileUtil {

    /** Copies the stream into the file (made anew); false when it cannot be written. The stream is closed. */
    public static boolean c(InputStream in, File file) {
        if (in == null || file == null) {
            return false;
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
