/** Stand-in for the media picker library's ThumbnailLoader: decodes a small bitmap of a media file (a folder's cover, a video's frame) off the main thread, caches it, and sets it on the ImageView. */
package com.taobao.android.mediapick.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

import com.taobao.android.mediapick.media.LocalMedia;
import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.media.MediaBucket;
import com.taobao.android.mediapick.media.VideoMedia;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThumbnailLoader {

    private static final int TARGET_SIZE = 256;
    private static final ExecutorService DECODER = Executors.newFixedThreadPool(2);
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /** Which path each view shows now (main thread only). */
    private static final Map<ImageView, String> BOUND = new WeakHashMap<>();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ThumbnailLoader(Context context) {
        this.context = context;
    }

    public void b(Media media, ImageView view) {
        load(media, view);
    }

    public void load(Media media, ImageView view) {
        if (view == null) {
            return;
        }
        final String path = media instanceof MediaBucket ? ((MediaBucket) media).coverPath
                : media instanceof LocalMedia ? ((LocalMedia) media).path : null;
        BOUND.put(view, path);
        if (path == null) {
            view.setImageDrawable(null);
            return;
        }
        Bitmap cached = CACHE.get(path);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        view.setImageDrawable(null);
        final boolean video = media instanceof VideoMedia;
        DECODER.execute(() -> {
            Bitmap bitmap = video ? ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND)
                    : decode(path);
            if (bitmap == null) {
                return;
            }
            CACHE.put(path, bitmap);
            mainHandler.post(() -> {
                // The view may have been rebound to another item meanwhile.
                if (path.equals(BOUND.get(view))) {
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= TARGET_SIZE && options.outHeight / (sample * 2) >= TARGET_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
