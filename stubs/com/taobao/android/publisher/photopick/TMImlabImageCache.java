/**
 * Stand-in for the publisher SDK's TMImlabImageCache: a memory cache of decoded pictures, one per
 * cache name, sized as a share of the app's memory.
 */
package com.taobao.android.publisher.photopick;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

public class TMImlabImageCache {

    public static class ImageCacheParams {
        final String name;
        float memCacheSizePercent = 0.1f;

        public ImageCacheParams(Context context, String name) {
            this.name = name;
        }

        /** The share of the app's memory the cache may hold, between 0.01 and 0.8. */
        public void setMemCacheSizePercent(float percent) {
            memCacheSizePercent = Math.max(0.01f, Math.min(0.8f, percent));
        }
    }

    private static final Map<String, TMImlabImageCache> CACHES = new HashMap<>();

    private final LruCache<String, Bitmap> memoryCache;

    private TMImlabImageCache(ImageCacheParams params) {
        int size = (int) (Runtime.getRuntime().maxMemory() / 1024 * params.memCacheSizePercent);
        memoryCache = new LruCache<String, Bitmap>(Math.max(1, size)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return Math.max(1, value.getByteCount() / 1024);
            }
        };
    }

    public static synchronized TMImlabImageCache getInstance(FragmentManager fragmentManager, ImageCacheParams params) {
        TMImlabImageCache cache = CACHES.get(params.name);
        if (cache == null) {
            cache = new TMImlabImageCache(params);
            CACHES.put(params.name, cache);
        }
        return cache;
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return key == null ? null : memoryCache.get(key);
    }

    public void addBitmapToCache(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            memoryCache.put(key, bitmap);
        }
    }

    /** Nothing is kept on disk, so there is nothing to write out. */
    public void flush() {
    }

    /** Lets go of the pictures the cache holds. */
    public void close() {
        memoryCache.evictAll();
    }
}
