/*
 * Stores bitmaps as JPEG files in a shared, size-bounded disk LRU cache under a "Pissarro" folder
 * of the app cache directory, and returns each stored file's absolute path. syncStoreBitmap first
 * calls checkDiskCacheInit, which opens the static cache again if it is absent, closed, or its
 * folder has been deleted. The cache is opened with the app version code, one value per entry and
 * a 30 MB cap. Entries are keyed by an MD5Utils digest of the caller's filename, so the same name
 * always maps to the same entry.
 */
package com.taobao.taopai.business.image.util.disk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.talvario.android.gallery.utils.disk.DiskLruCache;
import com.taobao.taopai.business.image.util.MD5Utils;
import com.taobao.taopai.business.image.util.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * disk lruCache 帮助类
 *
 */
public class DiskLruCacheHelper {

    /**
     * Kept so that a cache whose folder was deleted from disk gets opened again.
     */
    private static File mDiskCacheDir;
    /**
     * Shared by all callers; it is replaced only inside the synchronized checkDiskCacheInit, while
     * syncStoreBitmap itself is not synchronized.
     */
    private static DiskLruCache mDiskLruCache;
    private static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    private static Object mLockObj = new Object();

    /**
     * 将bm存到lru缓存中
     */
    public static String syncStoreBitmap(final Context context, final Bitmap bm, final String filename) {
        String filePath = null;
        checkDiskCacheInit(context);
        String key = MD5Utils.encrypt(filename);
        OutputStream os = null;
        try {
            // A null editor skips the write, and the method returns null.
            DiskLruCache.Editor editor = mDiskLruCache.edit(key);
            if (editor != null) {
                os = editor.newOutputStream(0);
                // Quality is 90; if compress reports failure, the edit is aborted so no partial
                // entry is committed.
                boolean isSuccess = bm.compress(COMPRESS_FORMAT, 90, os);
                if (isSuccess) {
                    editor.commit();
                    //append file path
                    filePath = mDiskLruCache.getFile(key, 0).getAbsolutePath();
                } else {
                    editor.abort();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Also catches a null mDiskLruCache after a failed open; the method then returns null.
            e.printStackTrace();
        } finally {
            // Runs after both commit and abort, and a failure to close is ignored.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
        }
        // Null means the bitmap was not stored.
        return filePath;
    }

    /**
     * 初始化diskLruCache
     */
    private static synchronized void checkDiskCacheInit(Context context) {
        // Short-circuiting keeps mDiskCacheDir from being read while it is still null on first
        // use.
        if (mDiskLruCache == null || mDiskLruCache.isClosed() || !mDiskCacheDir.exists()) {
            // Covers the case where only the folder vanished: the open cache is closed before it
            // is replaced.
            if (mDiskLruCache != null && !mDiskLruCache.isClosed()) {
                mDiskLruCache.close();
            }
            mDiskCacheDir = getCacheDir(context);
            try {
                // 30 * 1024 * 1024 = 31,457,280 bytes.
                mDiskLruCache = DiskLruCache.open(mDiskCacheDir, getAppVersion(context), 1, 30 * 1024 * 1024, ".jpg");
            } catch (IOException e) {
                // On failure the field keeps its previous value, possibly null or closed.
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取缓存文件地址
     */
    private static File getCacheDir(Context context) {
        File diskCacheDir;
        diskCacheDir = createNewFile(StorageUtils.getCacheDirectory(context), "Pissarro");
        return diskCacheDir;
    }

    private static File createNewFile(File appCacheDir, String uniqueName) {
        File dir = new File(appCacheDir, uniqueName);
        if (!dir.exists()) {
            // The result of mkdirs is not checked.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 获取当前应用程序的版本号。
     */
    public static int getAppVersion(Context context) {
        // Stays 0 if the package lookup fails.
        int version = 0;
        try {
            PackageInfo info = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
