/*
 * Singleton map from an image URL to its Bitmap. Being a WeakHashMap, it drops an entry once
 * nothing else strongly references the key string.
 */
package com.valrinor.common.cache;

import android.graphics.Bitmap;

import java.util.WeakHashMap;

public class ImgCache {
    public static ImgCache Instance() {
        return VH.instance;
    }

    public static class VH {
        public static ImgCache instance = new ImgCache();
    }

    public WeakHashMap<String, Bitmap> imgMap = new WeakHashMap<>();

    public void putCache(String url, Bitmap bitmap) {
        imgMap.put(url, bitmap);
    }
}
