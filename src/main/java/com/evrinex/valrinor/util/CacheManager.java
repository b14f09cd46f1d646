/*
 * Keeps one shared two-level image cache, with an in-memory cache consulted first and a file cache
 * as fallback. getInstance builds the single instance lazily, and addBitmapToCache writes to
 * whichever levels the caller enables.
 */
package com.evrinex.valrinor.util;

import android.app.Activity;
import android.graphics.Bitmap;

public class CacheManager {

    public static Object lock = new Object();
    /**
     * The volatile field is what makes the double-checked locking in getInstance work: no thread
     * can see a partly built instance.
     */
    public static volatile CacheManager m_instance;

    public MemoryCache memoryCache = new MemoryCache();
    public FileCache fileCache;

    public CacheManager() {
        fileCache = new FileCache();
    }

    public static CacheManager getInstance() {
        if (m_instance == null) {
            synchronized (lock) {
                if (m_instance == null) {
                    m_instance = new CacheManager();
                }
            }
        }
        return m_instance;
    }

    public void clearMemoryCache() {
        memoryCache.clear();
    }

    public void addBitmapToCache(String url, CachedImage cachedImage, boolean isFileCacheEnabled, boolean isMemoryCacheEnabled) {

        if ((cachedImage == null) || (url == null)) {
            return;
        }

        Bitmap bitmap = cachedImage.bitmap;
        // An entry that has only bytes still goes into the memory cache, with a null bitmap.
        if (bitmap != null || cachedImage.imageBytes != null) {
            if (isMemoryCacheEnabled) {
                memoryCache.put(url, bitmap, cachedImage.imageMetaData, cachedImage.jpegComment);
            }

            if (isFileCacheEnabled) {
                fileCache.putBytes(url, cachedImage.imageBytes);
            }
        }

    }

    public CachedImage getCachedImageFromCache(String url, boolean isFileCacheEnabled, boolean[] isMemoryHit, Activity mActivity, boolean isEncrypted) {

        try {

            CachedImage result = memoryCache.get(url);

            // if not in memory and file cache is enabled -
            if (result == null && isFileCacheEnabled) {
                result = fileCache.getCachedImageFromCache(url, mActivity, isEncrypted);
                // A file-cache hit still reports false here. isMemoryHit must hold at least one
                // element.
                isMemoryHit[0] = false;
                return result;
            }

            isMemoryHit[0] = result != null;
            return result;

        }
        catch (Exception e) {
        }
        catch(OutOfMemoryError oome)
        {
        	// On out-of-memory the memory cache is emptied and null is returned. Any other
        	// exception also yields null, so callers see a miss.
        	clearMemoryCache();
        }

        return null;
    }

}
