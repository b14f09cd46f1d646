/*
 * Compresses a bitmap to JPEG in memory, then writes those bytes over the file at the given path,
 * reporting success as a boolean instead of throwing.
 */
package com.talvario.designergroupshare.sharelist.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;

public class ShareImageUtil {

    public static boolean saveBitmapToFile(Context context, Bitmap source, int quality, String fullPath) {
        if (source == null) {
            return false;
        }

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The whole JPEG is buffered in memory before the file is opened.
            source.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            byte[] w = baos.toByteArray();

            RandomAccessFile raf = null;
            try {
                File bitmapFile = new File(fullPath);

                raf = new RandomAccessFile(bitmapFile, "rw");
                raf.write(w);
                // Mode "rw" does not truncate, so this cuts off leftover bytes, e.g. an old
                // 5000-byte file rewritten with 3000 bytes ends at 3000.
                raf.setLength(w.length);
            } catch (Exception e) {
                return false;
            } finally {
                baos.close();
                if (raf != null) {
                    raf.close();
                }
            }
        } catch (Exception ex) {
            // Catches failures from compression and from closing in the finally block.
            return false;
        }

        return true;
    }
}
