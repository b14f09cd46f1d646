/*
 * Saves bitmaps as JPEG entries in a shared disk LRU cache and hands back the path of the written
 * file. The cache and its directory live in static fields. saveBitmap opens them lazily through
 * initCache, which reopens them when the cache is missing, closed or its directory has been
 * deleted. The directory is a "Pissarro" folder under the external cache dir when storage is
 * mounted, otherwise under the internal cache dir. The app's version code is passed as the cache
 * version.
 */
package com.talvario.android.gallery.utils.disk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.android.gallery.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class DiskLruCacheHelper {
    private static File cacheDir;
    /**
     * Shared by every caller. Edits on it in saveBitmap are serialised through lock, while opening
     * is serialised by the class monitor in initCache.
     */
    private static DiskLruCache cache;
    private static final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private static final Object lock = new Object();

    private static synchronized void initCache(Context context) {
        // Reopening is skipped only when all three checks hold; a deleted directory forces a fresh
        // directory and a fresh open.
        if (cache != null && !cache.isClosed() && cacheDir.exists()) return;
        cacheDir = getAppCacheDir(context);
        try {
            int versionCode = getVersionCode(context);
            // Opens one value per entry with a 50 MiB limit (50 * 1024 * 1024 = 52,428,800 bytes).
            // If opening throws, the error is only printed and cache keeps its earlier value.
            cache = DiskLruCache.open(cacheDir, versionCode, 1, 50 * 1024 * 1024, ".jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private static File ensureDir(File file, String name) {
        File tail = new File(file, name);
        if (!tail.exists()) {
            tail.mkdirs();
        }
        return tail;
    }

    public static int getVersionCode(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup fails, so the cache is then opened with version 0.
        return 0;
    }

    @NonNull
    private static File getAppCacheDir(Context context) {
        File baseDir = resolveBaseDir(context);
        return ensureDir(baseDir, "Pissarro");
    }

    /**
     * Tries, in order, the external cache dir (only when storage reports mounted), the internal
     * cache dir, and finally a fixed path built from the package name. Each later step runs only
     * if the earlier one gave null.
     */
    private static File resolveBaseDir(Context context) {
        String state;
        try {
            state = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            // An empty state never equals MEDIA_MOUNTED, so the external dir is skipped.
            state = "";
        }

        File cacheDir = null;
        boolean isExternalStorageMount = Environment.MEDIA_MOUNTED.equals(state);
        if (isExternalStorageMount) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir == null) {
            // Fall back to the default internal cache path
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            cacheDir = new File(cacheDirPath);
        }
        return cacheDir;
    }

    @Nullable
    public static String saveBitmap(Context context, Bitmap bitmap, String key) {
        // Called on every save so that a closed cache or a deleted directory is reopened before
        // use.
        initCache(context);
        String hashKey = Utils.toCacheKey(key);
        OutputStream out = null;
        try {
            synchronized (lock) {
                DiskLruCache.Editor editor = cache.edit(hashKey);
                // No editor means the entry can't be written now, and the method reports that as
                // null.
                if (editor == null) {
                    return null;
                }
                boolean compressed;
                try {
                    out = editor.newOutputStream(0);
                    // Quality is 90; compress returns false when it could not write the image.
                    compressed = bitmap.compress(compressFormat, 90, out);
                } catch (Exception e) {
                    editor.abort();
                    throw e;
                }
                // Committing only on success keeps a failed or partial write out of the cache.
                // Both abort paths end with a throw or a null result.
                if (compressed) {
                    editor.commit();
                } else {
                    editor.abort();
                    return null;
                }
            }

            // The path is resolved outside the lock, after commit.
            File destFile = cache.getFile(hashKey, 0);

            return destFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The entry stream is closed here, after commit or abort has already run, on every
            // exit path including the early returns.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }
}
