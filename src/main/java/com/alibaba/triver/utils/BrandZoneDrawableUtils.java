/*
 * Holds at most one Drawable, keyed by a non-empty string, in a shared LRU cache of capacity 1.
 * Storing a second key evicts the first, and both put and get are skipped while CommonUtils
 * reports caching disabled.
 */
package com.alibaba.triver.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;

public class BrandZoneDrawableUtils {
    private static LruCache<String, Drawable> drawableCache = new LruCache<>(1);

    public static void cacheDrawable(String str, Drawable drawable) {
        if (!TextUtils.isEmpty(str) && drawable != null && !CommonUtils.isCacheDisabled()) {
            drawableCache.put(str, drawable);
        }
    }

    public static Drawable getCachedDrawable(String str) {
        if (TextUtils.isEmpty(str) || CommonUtils.isCacheDisabled()) {
            return null;
        }
        return drawableCache.get(str);
    }
}
