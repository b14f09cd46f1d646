/*
 * Static file helpers that copy a file, delete one if it exists, and map the type constants to a
 * storage directory. Copy and delete catch their errors and only print or ignore them, so callers
 * get no failure signal.
 */
package com.talvario.designercontributionbase.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtil {
    public static final int COMMON_FILE = 1;
    public static final int ALBUM_FILE = 2;
    public static final int FILES_FILE = 3;
    public static final int CACHE_FILE = 4;
    public static final int MOVIES_FILE = 5;
    public static final int SPLASH_ZIP_FILE = 6;


    /**
     * Does nothing when the source is missing; an existing target is overwritten, and the running
     * byte total is printed after each chunk.
     */
    public static void copyFile(String oldPath, String newPath) {
        try {
            int byteSum = 0;
            int byteRead = 0;
            File oldFile = new File(oldPath);
            if (oldFile.exists()) { //文件存在时
                try (InputStream inStream = new FileInputStream(oldPath); //读入原文件
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1444];
                    while ((byteRead = inStream.read(buffer)) != -1) {
                        byteSum += byteRead; //字节数 文件大小
                        System.out.println(byteSum);
                        // Writes only the byteRead bytes of this read, so a final partial chunk,
                        // e.g. 100 bytes of the 1444-byte buffer, is copied exactly.
                        fs.write(buffer, 0, byteRead);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    public static void deleteFile(String file) {
        try {
            File myDelFile = new File(file);
            if (myDelFile.exists()) {
                myDelFile.delete();
            }
        } catch (Exception e) { /* Ignore */ }
    }


    /**
     * Only CACHE_FILE and ALBUM_FILE map to a directory; every other type, or a null context,
     * gives null, and getExternalCacheDir can itself return null.
     */
    public static File getStorageDir(Context context, int type) {

        if (context == null) {
            return null;
        }

        File dir = null;
        if (type == CACHE_FILE) {
            dir = context.getExternalCacheDir();

        } else if (type == ALBUM_FILE) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        }

        return dir;
    }

}
