/**
 * Stand-in for the publisher SDK's TMImlabLoaderCompatShim: makes the thumbnail of a gallery picture
 * (decoded down to about the given size), kept in the picker's image cache under its path.
 */
package com.taobao.android.publisher.photopick;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class TMImlabLoaderCompatShim<T extends TMImlabPhotoData> {
    private final Resources resources;
    private final int thumbnailSize;

    public TMImlabLoaderCompatShim(Resources resources, int thumbnailSize) {
        this.resources = resources;
        this.thumbnailSize = Math.max(1, thumbnailSize);
    }

    /** The item's thumbnail; the old drawable when it already shows this picture; null when it can't be read. */
    public Drawable drawableForItem(T item, Drawable oldDrawable, TMImlabImageCache cache) {
        if (item == null || TextUtils.isEmpty(item.path)) {
            return null;
        }
        Bitmap bitmap = cache == null ? null : cache.getBitmapFromMemCache(item.path);
        if (oldDrawable instanceof BitmapDrawable && bitmap != null && ((BitmapDrawable) oldDrawable).getBitmap() == bitmap) {
            return oldDrawable;
        }
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(item.path, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= thumbnailSize && options.outHeight / (sample * 2) >= thumbnailSize) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            bitmap = BitmapFactory.decodeFile(item.path, options);
            if (bitmap == null) {
                return null;
            }
            if (cache != null) {
                cache.addBitmapToCache(item.path, bitmap);
            }
        }
        return new BitmapDrawable(resources, bitmap);
    }
}
