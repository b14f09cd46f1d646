/*
 * Turns each page of a multi-image editor into one finished bitmap, stores it in the disk cache,
 * and reports all resulting images at once. handle queues one task per page on a shared pool.
 * captureBitmap either takes a filtered GPU capture or uses the plain bitmap, and mergeImage
 * copies that bitmap and paints mosaic, graffiti paths and scaled stickers on top before calling
 * back. The tasks of one call share a result list guarded by mLockObj, and only the task that
 * fills it sorts it and posts the listener through mHandler.
 */
package com.taobao.taopai.business.image.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;

import com.taobao.taopai.business.image.edit.fragment.ImageMultipleEditFragment;
import com.taobao.taopai.business.image.edit.tag.LabelGroup;
import com.taobao.taopai.business.image.edit.view.FeatureGPUImageView;
import com.taobao.taopai.business.image.edit.view.GpuImageView;
import com.taobao.taopai.business.image.edit.view.SinglePointTouchView;
import com.taobao.taopai.business.image.edit.view.feature.impl.GraffitiFeature;
import com.taobao.taopai.business.image.edit.view.feature.impl.MosaicFeature;
import com.taobao.taopai.business.image.external.Constants;
import com.taobao.android.pissarro.external.Image;
import com.taobao.taopai.business.image.util.NamedThreadFactory;
import com.taobao.taopai.business.image.util.disk.DiskLruCacheHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EffectManager {

    /**
     * Core size is 4 and the queue is unbounded, so ThreadPoolExecutor never grows past 4 threads
     * and at most four pages render at once. The pool is static, so every EffectManager instance
     * shares it.
     */
    static final ExecutorService mExecutor = new ThreadPoolExecutor(4, 200, 0L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
            new NamedThreadFactory("taopai-compressmanger-pool"));

    private Context mContext;
    /**
     * Makes each task's add and its size check one atomic step.
     */
    private Object mLockObj = new Object();
    /**
     * new Handler() binds to the looper of the constructing thread, so runOnMainThread reaches the
     * main thread only if the manager is built there.
     */
    private Handler mHandler = new Handler();

    public interface OnCompleteListener {
        void onComplete(List<Image> photos);
    }

    public EffectManager(Context context) {
        this.mContext = context;
    }

    public void handle(List<ImageMultipleEditFragment.PageItem> items,
                       final OnCompleteListener listener) {

        // Shared by all tasks of this call, and its size reaching items.size() is the completion
        // signal. With an empty items list no task runs and the listener is not called.
        final List<Image> mHandledList = new ArrayList<>();

        for (int i=0; i<items.size(); i++) {
            final ImageMultipleEditFragment.PageItem item = items.get(i);
            final Image image = new Image();
            // The page index is kept on the image because tasks may finish in any order.
            image.setSequence(i);

            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    captureBitmap(item, new EffectManagerCallback() {
                        @Override
                        public void onCaptured(Bitmap bitmap) {
                            // Time and identity hash are added as numbers before conversion, so
                            // two pages finishing in the same millisecond usually still get
                            // different names.
                            String fileName = String.valueOf(System.currentTimeMillis() + this.hashCode());
                            String newPath= DiskLruCacheHelper.syncStoreBitmap(mContext,
                                    bitmap, fileName);
                            image.setPath(newPath);
                            // The merged bitmap is freed only after syncStoreBitmap has returned,
                            // since the store reads its pixels.
                            if(bitmap != null) {
                                bitmap.recycle();
                            }

                            synchronized (mLockObj) {
                                mHandledList.add(image);

                                // Only the task that adds the last image sees the full count, and
                                // the lock makes this branch run once per call.
                                if(mHandledList.size() == items.size()) {
                                    Collections.sort(mHandledList);
                                    runOnMainThread(mHandledList, listener);
                                }
                            }
                        }
                    });

                }
            });


        }
    }

    /**
     * Without a filter, or when the page is not selected, the callback runs synchronously on the
     * pool thread. Otherwise it runs later from the GPU capture callback.
     */
    public void captureBitmap(final ImageMultipleEditFragment.PageItem pageItem,
                              final EffectManagerCallback effectManagerCallback) {
        final FeatureGPUImageView mImageView = pageItem.getGPUImageView();
        if(pageItem.selected && mImageView.isFilterSet) {
            mImageView.capture(new GpuImageView.GpuImageCallback() {
                @Override
                public void onCaptured(Bitmap bitmap) {
                    // needRecycle is true because the captured bitmap is a temporary used only
                    // here. The branch below passes false because getBitmap returns the view's own
                    // bitmap.
                    mergeImage(pageItem, effectManagerCallback, bitmap, true);
                }
            });
        } else {
            mergeImage(pageItem, effectManagerCallback, mImageView.getBitmap(), false);
        }
    }

    private void mergeImage(final ImageMultipleEditFragment.PageItem pageItem,
                            EffectManagerCallback effectManagerCallback, Bitmap bitmap, boolean needRecycle) {
        try {
            LabelGroup mLabelGroup = pageItem.getLabelGroup();
            FeatureGPUImageView mImageView = pageItem.getGPUImageView();

            // Drawing goes onto this copy so the source is untouched, and the copy must exist
            // before the source is recycled just below.
            Bitmap merge = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
            Canvas canvas = new Canvas(merge);
            if(bitmap != null && needRecycle) {
                bitmap.recycle();
            }
            MosaicFeature mosaicFeature = mImageView.getMosaicFeature();
            if(mosaicFeature != null) {
                Bitmap mSaicBitmap = mosaicFeature.getCompositeBitmap();
                if (mSaicBitmap != null) {
                    // The mosaic layer is drawn at the origin without scaling, so it lines up only
                    // if it has merge's size.
                    canvas.drawBitmap(mSaicBitmap, 0, 0, null);
                    if (mSaicBitmap != null) {
                        mSaicBitmap.recycle();
                    }
                }
            }

            GraffitiFeature graffitiFeature = mImageView.getGraffitiFeature();
            if(graffitiFeature != null) {
                List<GraffitiFeature.Segment> segments = graffitiFeature.getSegments();
                if (!com.taobao.android.pissarro.util.Collections.isEmpty(segments)) {
                    for (GraffitiFeature.Segment segment : segments) {
                        canvas.drawPath(segment.getPath(), segment.getPaint());
                    }
                    Constants.Statictis.setIsUsageGraffiti(true);
                }
            }

            List<StickerEntity> stickerEntities = getStickerEntities(mLabelGroup);
            if(stickerEntities.isEmpty()) {
                effectManagerCallback.onCaptured(merge);
                mImageView.capture(null);
            } else {
                Constants.Statictis.setIsUsageSticker(true);
                // Maps view coordinates to bitmap pixels. For a 2000x1500 merge in a 1000x1000
                // view, the scale is max(2.0, 1.5) = 2.0, and a sticker at (100, 50) lands at
                // (200, 100).
                float bitmapScale = Math.max(merge.getWidth() * 1.0f / mImageView.getWidth(),
                        merge.getHeight() * 1.0f / mImageView.getHeight());

                for (StickerEntity sticker : stickerEntities) {
                    Bitmap bitmapOverlay = sticker.bitmap;
                    Matrix matrix = sticker.matrix;
                    //还原图片的缩放
                    //restore the scaling of the picture
                    matrix.postScale(bitmapScale, bitmapScale);

                    // If scaling fails, bitmapOverlay stays the original unscaled sticker and is
                    // still drawn.
                    try {
                        bitmapOverlay = Bitmap.createBitmap(bitmapOverlay, 0, 0, bitmapOverlay.getWidth(),
                                bitmapOverlay.getHeight(), matrix, true);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }

                    int left = (int) (sticker.leftTopPoint.x * bitmapScale);
                    int top = (int) (sticker.leftTopPoint.y * bitmapScale);

                    canvas.drawBitmap(bitmapOverlay, left, top, null);
                    // Only a scaled copy made here is recycled; the original bitmap belongs to the
                    // sticker view.
                    if(bitmapOverlay != null && bitmapOverlay != sticker.bitmap) {
                        bitmapOverlay.recycle();
                    }
                }

                effectManagerCallback.onCaptured(merge);
                mImageView.capture(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }

    }


    public interface EffectManagerCallback {
        void onCaptured(Bitmap bitmap);
    }


    private void runOnMainThread(final List<Image> result, final OnCompleteListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(result);
            }
        });
    }


    /**
     * Walks the label group's children in order and keeps only SinglePointTouchView children, so
     * other label views add nothing to the output.
     */
    private static List<StickerEntity> getStickerEntities(LabelGroup labelGroup) {
        List<StickerEntity> entities = new ArrayList<>();
        int count = labelGroup.getChildCount();

        for (int i=0; i<count; i++) {
            View child = labelGroup.getChildAt(i);
            if(child instanceof SinglePointTouchView) {
                SinglePointTouchView sptv = (SinglePointTouchView)child;
                StickerEntity entity = new StickerEntity();
                entity.matrix = sptv.getImageMatrix();
                entity.bitmap = sptv.getImageBitmap();
                entity.leftTopPoint = sptv.getLeftTopCoordinate();
                entities.add(entity);
            }
        }
        return entities;
    }

    /**
     * Holds one sticker's transform, bitmap and top-left position in view coordinates, which
     * mergeImage scales to bitmap pixels.
     */
    public static class StickerEntity {
        public Matrix matrix;
        public Bitmap bitmap;
        public Point leftTopPoint;
    }
}
