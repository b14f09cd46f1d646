/*
 * Keeps two small in-memory caches keyed by URL, one for bitmaps and one for strings. Values sit
 * behind SoftReferences, so the garbage collector may drop them under memory pressure. Reads
 * return null for an empty URL, a missing or cleared entry, or a recycled bitmap.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;

import java.lang.ref.SoftReference;

public class CacheController extends H5MapController {

    /**
     * Each LruCache holds at most 20 entries, counted one per key; caching a 21st URL evicts the
     * least recently used one.
     */
    private LruCache<String, SoftReference<Bitmap>> bitmapCache = new LruCache<>(20);
    private LruCache<String, SoftReference<String>> stringCache = new LruCache<>(20);

    public CacheController(H5MapContainer container) {
        super(container);
    }

    public String getCachedString(String url) {

        if (TextUtils.isEmpty(url)) {
            return null;
        }
        SoftReference<String> reference = stringCache.get(url);
        return reference != null ? reference.get() : null;

    }

    public Bitmap getCachedBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        SoftReference<Bitmap> reference = bitmapCache.get(url);

        Bitmap bitmap = reference != null ? reference.get() : null;
        // A recycled bitmap cannot be drawn, so it counts as a miss even though its entry stays in
        // the cache.
        return bitmap != null && !bitmap.isRecycled() ? bitmap : null;
    }

    public void cacheString(String url, String str) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // A null string is wrapped like any other value and reads back as null, the same as a
        // miss.
        stringCache.put(url, new SoftReference<String>(str));
    }

    public void cacheBitmap(String url, Bitmap bitmap) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        bitmapCache.put(url, new SoftReference<Bitmap>(bitmap));
    }
}
