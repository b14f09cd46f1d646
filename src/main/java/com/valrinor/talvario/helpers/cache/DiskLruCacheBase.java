/*
 * Stores strings, JPEG bitmaps and raw streams in a single-value DiskLruCache, one instance per
 * subclass, under a subdirectory that the subclass names through getCacheDir. The constructor
 * opens the cache once and keeps it in mDiskCache. Each read and write method first checks that
 * field and quietly returns an empty result if opening failed. Entries are keyed by keyFrom, which
 * joins a caller key with a postfix, so the same key can hold several kinds of entry side by side.
 */
package com.valrinor.talvario.helpers.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.evrinex.valrinor.ValriNorApplication;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.valrinor.sdk.cache.DiskCache;
import com.valrinor.talvario.helpers.debug.DebugUtilities;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public abstract class DiskLruCacheBase {

    public DiskLruCache mDiskCache = null;

    /**
     * getCacheDir and getMaxCacheSize are called here, before subclass field initializers run, so
     * overrides must not depend on subclass instance fields.
     */
    public DiskLruCacheBase() {
        try {
            final String cachePath = getDiskCacheDir(ValriNorApplication.getApp());
            // The version code is passed as the app version, tying the stored entries to that
            // build. The value count of 1 means every entry has only index 0.
            mDiskCache = DiskLruCache.open(new File(cachePath + File.separator + getCacheDir()), ValriNorApplication.getVersionCode(), 1, getMaxCacheSize());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    public void cacheContent(final String content, final String key) {
        cacheContent(content, key, "_content.json");
    }


    public void cacheContent(final String content, final String key, final String postfix) {

        if (mDiskCache == null) {
            return;
        }

        DiskLruCache.Editor editor = null;
        try {
            editor = mDiskCache.edit(keyFrom(key, postfix));
            if (editor != null) {
                // Writes the whole string as value 0 of the entry; commit makes it visible to
                // later reads.
                editor.set(0, content);
                editor.commit();
            } else {
                // Other edit might be processing
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the edit is aborted and the key removed, so no half-written entry
            // can be read back.
            try {
                if (editor != null) {
                    editor.abort();
                }
                mDiskCache.remove(keyFrom(key, postfix));
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    public String loadContent(final String key) {
        return loadContent(key, "_content.json");
    }

    public String loadContent(final String key, final String postfix) {

        if (mDiskCache == null) {
            return "";
        }

        // Callers get "" both for a missing entry and for a read error, and cannot tell these
        // apart.
        String r = "";

        DiskLruCache.Value value = null;
        try {
            value = mDiskCache.get(keyFrom(key, postfix));
            if (value != null) {
                r = value.getString(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return r;
    }

    public void cacheImage(Bitmap image, final String key, final String postfix) {

        if (mDiskCache == null) {
            return;
        }

        DiskLruCache.Editor editor = null;
        try {
            editor = mDiskCache.edit(keyFrom(key, postfix));
            if (editor != null) {
                // The JPEG is written straight into the editor's file for index 0, and commit then
                // publishes that file.
                DiskCache.cacheToJpeg(image, editor.getFile(0).getAbsolutePath());
                editor.commit();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            try {
                if (editor != null) {
                    editor.abort();
                }
                mDiskCache.remove(keyFrom(key, postfix));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns true only after a successful commit. It returns false when the cache is unavailable,
     * another edit holds the key, or an IOException occurs.
     */
    public boolean cacheStream(InputStream image, final String key, final String postfix) {

        if (mDiskCache == null) {
            return false;
        }

        DiskLruCache.Editor editor = null;
        try {
            editor = mDiskCache.edit(keyFrom(key, postfix));
            if (editor != null) {
                DebugUtilities.triggerException(DiskCache.cacheToPublic(image, editor.getFile(0).getAbsolutePath()));
                editor.commit();
                return true;
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            try {
                if (editor != null) {
                    editor.abort();
                }
                mDiskCache.remove(keyFrom(key, postfix));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public File loadStream(final String key, final String postfix) {

        if (mDiskCache == null) {
            return null;
        }

        File r = null;
        try {
            DiskLruCache.Value value = mDiskCache.get(keyFrom(key, postfix));
            if (value != null) {
                // Returns the cache's own file for the entry rather than a copy; it is null when
                // the key is absent.
                r = value.getFile(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return r;
    }

    public void invalidateCache(String key) {

        if (mDiskCache == null) {
            return;
        }

        try {
            // Only the "_content.json" entry for the key is removed. Entries stored under other
            // postfixes, such as images or streams, stay.
            mDiskCache.remove(keyFrom(key, "_content.json"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Bitmap loadImage(final String key, final String postfix) {
        if (mDiskCache == null) {
            return null;
        }

        Bitmap r = null;

        try {
            DiskLruCache.Value value = mDiskCache.get(keyFrom(key, postfix));
            if (value != null) {
                // BitmapFactory yields null if the file cannot be decoded, so null covers both
                // missing and unreadable entries.
                r = BitmapFactory.decodeFile(value.getFile(0).getAbsolutePath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return r;
    }


    public final String keyFrom(String key, String postfix) {
        // For example, key "home" with the default postfix gives "home_content.json".
        return key + postfix;
    }

    public static String getDiskCacheDir(Context context) {
        String cachePath = null;
        // External cache storage is tried when media is mounted or the storage is not removable.
        // If it returns null or throws, the app's internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            // try/catch is used to avoid the case:
            //  /cache/com.valrinor._hs_cache_/blabla not exist
            try {
                File f = context.getExternalCacheDir();
                cachePath = (f != null ? f.getPath() : null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return cachePath == null ? context.getCacheDir().getPath() : cachePath;
    }

    public long getMaxCacheSize() {
        // 50 × 1024 × 1024 = 52,428,800 bytes; subclasses may override this to change the limit.
        return 1024 * 1024 * 50; // 50MB
    }

    public abstract String getCacheDir();
}
