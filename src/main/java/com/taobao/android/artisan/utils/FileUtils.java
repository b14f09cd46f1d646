/*
 * Stores and removes data in two app-private places: named files in the cache directory, read back
 * whole as bytes or written from a string, and an "artisan" directory of downloaded files that can
 * be listed, located or deleted by name. Each method uses the caller's Context to find these
 * directories. Read and write failures are caught inside, so callers see them only as a null
 * result or not at all. cleanAll removes the "artisan_cache" cache file and the whole download
 * directory.
 */
package com.taobao.android.artisan.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Tools designed for file related operations
 *
 */
public class FileUtils {

    /**
     * Read file in cache directory
     *
     */
    @Nullable
    public static byte[] readFile(Context context, String cacheName) {
        byte[] result = null;
        File cacheDir = context.getCacheDir();
        File file = new File(cacheDir, cacheName);
        ByteArrayOutputStream outSteam = null;
        BufferedInputStream bufIn = null;
        try {
            outSteam = new ByteArrayOutputStream();
            // A missing file throws here and is caught below, so the result is null both for an
            // absent file and for a read error.
            bufIn = new BufferedInputStream(new FileInputStream(file));
            byte buf[] = new byte[4096];
            int len;
            // Copies in chunks of up to 4096 bytes until read returns -1 at end of file; a
            // 10000-byte file takes reads of 4096, 4096 and 1808 bytes.
            while (-1 != (len = bufIn.read(buf, 0, buf.length))) {
                outSteam.write(buf, 0, len);
            }
            result = outSteam.toByteArray();
        } catch (Throwable e) {
            result = null;
        } finally {
            try {
                if (bufIn != null) {
                    bufIn.close();
                }
                if (outSteam != null) {
                    outSteam.close();
                }
            } catch (Exception e) {
                // ignore
            }
        }
        return result;
    }

    /**
     * Write file to cache directory
     */
    public static void writeFile(Context context, String cacheName, String data) {
        File cacheDir = context.getCacheDir();
        File file = new File(cacheDir, cacheName);
        FileWriter fileWriter = null;
        try {
            // Creates the file or truncates an existing one, so each call replaces the previous
            // contents; the text is encoded with the platform default charset.
            fileWriter = new FileWriter(file);
            fileWriter.write(data);
        } catch (Exception e) {
            // ignore
        } finally {
            try {
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Get all the file names in the download directory
     */
    public static List<String> getDownloadFiles(@NonNull Context context) {
        List<String> fileList = null;
        // getDir creates the directory if it does not exist yet, so the result is null mainly when
        // listing fails.
        File artisanDir = context.getDir("artisan", Context.MODE_PRIVATE);
        if (artisanDir != null && artisanDir.exists() && artisanDir.isDirectory()) {
            String[] fileNames = artisanDir.list();
            if (fileNames != null) {
                // Arrays.asList gives a fixed-size view of the array, so callers can't add or
                // remove entries.
                fileList = Arrays.asList(fileNames);
            }
        }
        return fileList;
    }

    /**
     * Get absolute path of download file
     */
    public static String getDownloadFilesPath(@NonNull Context context) {
        String filePath = null;
        File artisanDir = context.getDir("artisan", Context.MODE_PRIVATE);
        if (artisanDir != null) {
            filePath = artisanDir.getAbsolutePath();
        }
        return filePath;
    }

    /**
     * Delete the specified file
     */
    public static boolean deleteFile(@NonNull Context context, @NonNull String fileName) {
        boolean result = false;
        String filePath = getDownloadFilesPath(context);
        File file = new File(filePath, fileName);
        if (file != null && file.exists()) {
            result = file.delete();
        }
        return result;
    }

    /**
     * Clean up cache files
     */
    public static void cleanAll(Context context) {
        File cacheDir = context.getCacheDir();
        File cacheFile = new File(cacheDir, "artisan_cache");
        if (cacheFile != null && cacheFile.exists()) {
            cacheFile.delete();
        }
        File artisanFiles = context.getDir("artisan", Context.MODE_PRIVATE);
        if (artisanFiles != null && artisanFiles.exists()) {
            deleteRecursively(artisanFiles);
        }
    }

    /**
     * Deletes depth first, removing a directory's children before the directory itself, because
     * File.delete fails on a non-empty directory; for a plain file listFiles returns null and only
     * that file is deleted.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
