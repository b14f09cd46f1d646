/*
 * Moves images between URLs, Base64 text and Bitmaps. preloading fetches a CDN-sized version and
 * stores it in ImgCache under the original URL. The other methods convert Base64 to a Bitmap and
 * back, returning null or an empty string instead of throwing.
 */
package com.valrinor.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.valrinor.common.cache.ImgCache;
import com.valrinor.common.data.DataAPI;
import com.valrinor.talvario.helpers.network.HSImageLoader;

import java.io.ByteArrayOutputStream;

public class ImageHandler {

    /**
     * 预加载
     */
    public static void preloading(String url) {
        if (DataAPI.isEmpty(url)) {
            return;
        }

        // A failed load is ignored, so that URL simply stays out of the cache.
        HSImageLoader.loadImageTo(new HSImageLoader.HSImageTarget() {
            @Override
            public void onImageReady(Bitmap bitmap) {
                ImgCache.Instance().putCache(url, bitmap);
            }

            @Override
            public void onImageLoadFailed() {

            }
        }, HSImageLoader.getCdnUrl(url, 1080, 0));
    }

    /**
     * Removes a data-URI prefix such as "data:image/png;base64," by cutting everything up to and
     * including ";base64,". A string without that marker is decoded whole.
     */
    public static Bitmap noFilterBase64StringToBitmap(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        int index = str.indexOf(";base64,");
        if (index >= 0) {
            index += ";base64,".length();
            str = str.substring(index);
        }
        return stringToBitmap(str);
    }

    /**
     * base64 to bitmap
     */
    public static Bitmap stringToBitmap(String string) {
        // Malformed Base64 makes Base64.decode throw, and undecodable bytes make BitmapFactory
        // return null. In both cases, and when memory runs out, the result is null.
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * @param bitmap 图片，base64
     */

    public static String bitmapToString(Bitmap bitmap) {
        String string = "";
        // A null or recycled bitmap gives an empty string. PNG is lossless, so the quality value
        // 100 has no effect. Base64.DEFAULT splits the output into lines.
        if (bitmap == null || bitmap.isRecycled()) {
            return string;
        }
        try {
            ByteArrayOutputStream bStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
            byte[] bytes = bStream.toByteArray();
            string = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return string;
    }
}
