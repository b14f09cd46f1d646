/**
 * Stand-in for the pissarro image SDK's effect renderer.
 */
package com.taobao.android.pissarro.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.taobao.android.pissarro.album.fragment.ImageMultipleEditFragment;
import com.taobao.android.pissarro.external.Image;
import com.taobao.taopai.business.image.util.StorageUtils;
import com.taobao.android.pissarro.view.FeatureGPUImageView;
import com.taobao.android.pissarro.view.SinglePointTouchView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Makes the edited pictures: each page's picture with its filter, the tools' strokes and the
 * stickers drawn on, saved as a JPEG in the cache folder; the callback hears the files in page order.
 */
public class EffectManager {

    public interface OnCompleteListener {
        void onComplete(List<Image> images);
    }

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public EffectManager(Context context) {
        this.context = context;
    }

    /** The page's picture as edited so far. */
    public static Bitmap getPageBitmap(ImageMultipleEditFragment.PageItem item) {
        FeatureGPUImageView view = item.getGpuImageView();
        Bitmap source = view.getBitmapWithFilterApplied();
        if (source == null) {
            source = item.bitmap;
        }
        if (source == null) {
            return null;
        }
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Canvas canvas = new Canvas(out);
            canvas.scale(out.getWidth() * 1f / view.getWidth(), out.getHeight() * 1f / view.getHeight());
            view.drawFeatures(canvas);
            for (int i = 0; i < view.getChildCount(); i++) {
                View child = view.getChildAt(i);
                if (child instanceof SinglePointTouchView) {
                    SinglePointTouchView sticker = (SinglePointTouchView) child;
                    Bitmap b = sticker.getImageBitmap();
                    if (b != null) {
                        canvas.drawBitmap(b, sticker.getCentre().x - b.getWidth() / 2f,
                                sticker.getCentre().y - b.getHeight() / 2f, null);
                    }
                }
            }
        }
        return out;
    }

    public void applyEffects(final List<ImageMultipleEditFragment.PageItem> items, final OnCompleteListener listener) {
        final List<Bitmap> bitmaps = new ArrayList<>();
        for (ImageMultipleEditFragment.PageItem item : items) {
            bitmaps.add(getPageBitmap(item));
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final List<Image> images = new ArrayList<>();
                File dir = new File(StorageUtils.a(context), "pissarro");
                dir.mkdirs();
                for (Bitmap bitmap : bitmaps) {
                    if (bitmap == null) {
                        continue;
                    }
                    File file = new File(dir, "edit_" + System.nanoTime() + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        Image image = new Image();
                        image.setPath(file.getAbsolutePath());
                        images.add(image);
                    } catch (IOException e) {
                        // the page is left out
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(images);
                    }
                });
            }
        });
    }
}
