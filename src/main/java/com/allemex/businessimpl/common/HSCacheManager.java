/*
 * Measures and clears the app's cached data in two places: the internal and external cache
 * directories, and four fixed image disk-cache modules of the AVFS cache. Directory sizes are
 * summed in bytes by walking files recursively, and module sizes by adding the entry sizes of each
 * module's file cache. That file cache sits in a private field, so it is read by reflection, and
 * the Field is looked up once and then kept in a static. A failed lookup yields null, which the
 * size and clear helpers treat as zero bytes and nothing to clear.
 */
package com.allemex.businessimpl.common;

import android.annotation.SuppressLint;

import com.talvario.appinfo.AppGlobals;
import com.taobao.alivfssdk.cache.AVFSCache;
import com.taobao.alivfssdk.cache.AVFSCacheManager;
import com.taobao.alivfssdk.cache.AVFSDiskCache;
import com.taobao.alivfssdk.cache.IAVFSCache;
import com.taobao.alivfssdk.fresco.cache.disk.DiskStorage;
import com.taobao.alivfssdk.fresco.cache.disk.FileCache;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collection;

public class HSCacheManager {

    // 缓存大小
    public static long getHSCacheSize() {
        long cacheDirSize = getCacheDirSize();
        long pixAVFSDiskCacheSize = getPhenixAVFSDiskCacheSize();
        return cacheDirSize + pixAVFSDiskCacheSize;
    }

    // 清除缓存
    public static void clearHSCache() {
        clearCacheDir();
        clearPhenixAVFSDiskCache();
    }


    /**
     * getExternalCacheDir can return null when external storage is not available, and deleteFile
     * returns at once for null; any other Throwable is swallowed.
     */
    public static void clearCacheDir() {
        try {
            deleteFile(AppGlobals.getApplication().getCacheDir());
            deleteFile(AppGlobals.getApplication().getExternalCacheDir());
        } catch (Throwable e) {
            // ignored
        }
    }

    /**
     * Removes regular files depth-first but never deletes a directory, so the folder tree,
     * including the root passed in, stays in place and only empties.
     */
    public static void deleteFile(File file) {
        if (null == file || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // listFiles gives null on an I/O error, and that directory is then skipped.
            File[] files = file.listFiles();
            if (null != files) {
                for (File f : files) {
                    deleteFile(f);
                }
            }
        } else {
            file.delete();
        }
    }

    public static long getCacheDirSize() {
        return getFileSize(AppGlobals.getApplication().getCacheDir()) + getFileSize(
                AppGlobals.getApplication().getExternalCacheDir());

    }

    /**
     * Directories add nothing of their own: a folder holding 100- and 250-byte files and a
     * subfolder with a 50-byte file gives 400; a null or missing file gives 0.
     */
    public static long getFileSize(File file) {
        long size = 0;
        if (null == file || !file.exists()) {
            return size;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (null != files) {
                for (File f : files) {
                    size = size + getFileSize(f);
                }
            }
        } else {
            size = size + file.length();
        }
        return size;
    }


    /**
     * Filled on the first successful lookup in getAVFSModuleDiskCache and reused on every later
     * call.
     */
    public static Field sAVFSFileCacheField;

    public static long getPhenixAVFSDiskCacheSize() {
        // This module list must stay equal to the one in clearPhenixAVFSDiskCache, or the reported
        // size and what is cleared will differ.
        String[] cacheModules = {"phximgs_top1", "phximgs_top2", "phximgs_KV_top1", "phximgs_KV_top2"};
        long size = 0;
        for (String cacheModule : cacheModules) {
            size = size + getAVFSModuleDiskCacheSize(cacheModule);
        }
        return size;
    }

    public static void clearPhenixAVFSDiskCache() {
        String[] cacheModules = {"phximgs_top1", "phximgs_top2", "phximgs_KV_top1", "phximgs_KV_top2"};
        for (String cacheModule : cacheModules) {
            clearAVFSModuleDiskCache(cacheModule);
        }
    }

    public static long getAVFSModuleDiskCacheSize(String cacheModule) {
        try {
            FileCache fileCache = getAVFSModuleDiskCache(cacheModule);
            if (fileCache != null) {
                long size = 0;
                // An IOException from reading the entries, or a NullPointerException, makes this
                // module count as 0 bytes.
                final Collection<DiskStorage.Entry> entries = fileCache.getEntries();
                for (DiskStorage.Entry entry : entries) {
                    size = size + entry.getSize();
                }
                return size;
            }
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void clearAVFSModuleDiskCache(String cacheModule) {
        FileCache fileCache = getAVFSModuleDiskCache(cacheModule);
        if (fileCache != null) {
            fileCache.clearAll();
        }
    }

    // Reads the private file cache of the AVFS disk cache by reflection
    @SuppressLint("PrivateApi")
    public static FileCache getAVFSModuleDiskCache(String cacheModule) {
        try {
            // A module with no cache yields null, not an exception.
            AVFSCache avfsCache = AVFSCacheManager.getInstance().cacheForModule(cacheModule);
            if (avfsCache != null) {
                IAVFSCache avfsDiskCache = avfsCache.getFileCache();
                if (sAVFSFileCacheField == null) {
                    sAVFSFileCacheField = AVFSDiskCache.class.getDeclaredField("mFileCache");
                    sAVFSFileCacheField.setAccessible(true);
                }
                return (FileCache) sAVFSFileCacheField.get(avfsDiskCache);
            }
        } catch (NoSuchFieldException | IllegalAccessException | NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }
}
