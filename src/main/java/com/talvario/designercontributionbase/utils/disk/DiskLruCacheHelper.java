/*
 * Stores bitmaps as JPEG entries in a disk LRU cache shared by the whole process and returns the
 * stored entry's file path. initCache opens the cache lazily in a Pissarro folder under the app
 * cache directory. It opens the cache again if it was closed or the folder was removed. Keys are
 * MD5 hashes of the caller's url, and edits are made under LOCK so writers do not interleave.
 */
package com.talvario.designercontributionbase.utils.disk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;

import com.talvario.android.gallery.utils.disk.DiskLruCache;
import com.talvario.utils.MD5Util;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class DiskLruCacheHelper {

    private final static Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;

    private static DiskLruCache diskCache;
    private static File cacheDir;

    private static final Object LOCK = new Object();

    private synchronized static void initCache(Context context) {
        // The null check comes first, so cacheDir is only tested once a cache exists; a failed
        // open leaves diskCache null and the next call tries again.
        if (diskCache == null || diskCache.isClosed() || !cacheDir.exists()) {
            cacheDir = getCacheDirectory(context);
            try {
                // One value per entry and a 50 * 1024 * 1024 = 52,428,800 byte limit; the app
                // version code is passed as the cache version.
                diskCache = DiskLruCache.open(cacheDir, getAppVersionCode(context), 1, 50 * 1024 * 1024, ".jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static File ensureSubDir(File parentDir, String date) {
        File file = new File(parentDir, date);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 取APP VersionCode
     */
    public static int getAppVersionCode(Context pContext) {
        int lVerCode = 0;
        try {
            // Returns 0 if the package info cannot be found.
            lVerCode = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return lVerCode;
    }

    /**
     * 获得缓存目录
     */
    private static File getCacheDirectory(Context context) {
        return ensureSubDir(getDiskCacheRoot(context), "Pissarro");
    }

    private static File getDiskCacheRoot(Context context) {
        String externalStorageState;
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            externalStorageState = "";
        }
        File appCacheDir = null;
        // External cache is used only when storage is mounted, and a NullPointerException from the
        // state query counts as not mounted. Internal cache comes next, then a fixed path under
        // the package name.
        if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
            appCacheDir = context.getExternalCacheDir();
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }


    /**
     * 存Bitmap
     *
     * @return 文件路径
     */
    public static String putBitmap(Context context, Bitmap source, String url) {
        initCache(context);
        // From here url holds the hash, so the same url always maps to the same entry.
        url = MD5Util.md5(url);

        String filePath = null;
        OutputStream os = null;
        try {
            synchronized (LOCK) {
                // If diskCache is still null after initCache, this call throws and the generic
                // catch below returns null.
                DiskLruCache.Editor edit = diskCache.edit(url);
                // With no editor the entry cannot be written now, and the call returns null.
                if (edit == null) {
                    return null;
                }
                boolean compressed;
                try {
                    os = edit.newOutputStream(0);
                    compressed = source.compress(COMPRESS_FORMAT, 90, os);
                } catch (Exception e) {
                    // Aborting releases the edit before the exception reaches the outer catch,
                    // which then returns null.
                    edit.abort();
                    throw e;
                }
                // An entry is committed only when compress reports success; a false result aborts
                // it and returns null.
                if (compressed) {
                    edit.commit();
                } else {
                    edit.abort();
                    return null;
                }
            }
            filePath = diskCache.getFile(url, 0).getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null)
                    os.close();
            } catch (IOException e) {
            }
        }
        return filePath;
    }



}
