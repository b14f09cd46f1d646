/*
 * Turns each picked picture into a shrunk, EXIF-rotated JPEG on two worker threads and reports
 * each one through the callback. compressPics cancels the tasks of the previous batch and then
 * queues one CompressTask per picture. Each task works out a scale from the picture's recorded
 * size and reads the orientation. It then decodes with power-of-two sampling, fits and rotates the
 * bitmap by the strategy that OrangeUtil selects, saves it, and writes the compressed size and
 * path back onto the picture. Callbacks run on the worker threads, and compressPics must not be
 * called after destroy, because the pool field is then null.
 */
package com.taobao.android.publisher.publish.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taobao.android.publisher.jni.BmpResizeHelper;
import com.taobao.android.publisher.photopick.cropImage.CropImageHelper;
import com.taobao.android.publisher.publish.data.PostUgcPic;
import com.taobao.android.publisher.service.appmonitor.AMConstant;
import com.taobao.android.publisher.util.ImageUtils;
import com.taobao.android.publisher.util.OrangeUtil;
import com.taobao.android.publisher.util.TaoLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @Description: 原图--> 缩略图
 */
public class CompressManager {

    /**
     * Limit in pixels for the longer edge. Both the integer sample scale and the float fit scale
     * divide by it, so it must not be zero. The constructor always replaces this default.
     */
    private int mOutputSize = 1242;

    /**
     * JPEG quality handed to ImageUtils.saveBitmap when each result is saved.
     */
    private int mCompressQuality = 100;

    private Context mContext;//调用者的上下文

    private ExecutorService mThreadPool;//线程池

    private CompressCallback mCompressCallback;

    /**
     * Creates a new instance of CompressManager
     *
     * @param context
     * @param size
     * @param compressQualty
     * @param callback
     */
    public CompressManager(Context context, int size, int compressQualty, @NonNull CompressCallback callback) {
        mContext = context;
        mCompressCallback = callback;
        mOutputSize = size;
        mCompressQuality = compressQualty;
        // Core and maximum are both 2, so at most two pictures decode at once and the unbounded
        // queue holds the rest. Core threads are not timed out by default, so the keep-alive value
        // has no effect here.
        mThreadPool = new ThreadPoolExecutor(2, 2, Integer.MAX_VALUE,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    // Used only to name threads. With two core threads the names are
                    // CompressThread-1 and CompressThread-2 unless a worker dies and is replaced.
                    int threadCount = 1;

                    @Override
                    public Thread newThread(final Runnable r) {
                        TaoLog.e("CompressManager", String.format("创建线程%d", System.currentTimeMillis()));
                        Thread thread = new Thread(r);
                        thread.setName("CompressThread-" + threadCount);
                        threadCount++;
                        return thread;
                    }
                });
    }

    /**
     * Tasks of the latest batch, kept so the next call can cancel them. The list is not
     * synchronized, so compressPics should be called from one thread.
     */
    private List<CompressTask> commitedTasks = new ArrayList<CompressTask>();

    public void compressPics(@NonNull List<PostUgcPic> sourcePicList) {
        // cancel only sets a flag. A task that has already passed the check at the start of run
        // still finishes and calls back, and a queued cancelled task reports onFailed when it
        // runs.
        Iterator<CompressTask> iterator = commitedTasks.iterator();
        while(iterator.hasNext()){
            iterator.next().cancel();
        }
        commitedTasks.clear();
        for (PostUgcPic pic : sourcePicList) {
            CompressTask newTask = new CompressTask(pic, mOutputSize, mCompressQuality);
            mThreadPool.execute(newTask);
            commitedTasks.add(newTask);
        }
    }

    /**
     * shutdown still lets queued and running tasks finish, so callbacks can arrive after destroy.
     */
    public void destroy() {
        if (mThreadPool != null) {
            mThreadPool.shutdown();
        }
        mThreadPool = null;
    }

    public interface CompressCallback {
        void onSuccess(PostUgcPic compressPic);

        void onFailed(PostUgcPic compressPic);
    }

    public class CompressTask implements Runnable {

        private PostUgcPic pic;

        private int outputSize;
        private int compressQuality;

        /**
         * Volatile because the caller's thread writes it and a worker thread reads it.
         */
        private volatile boolean cancel = false;

        public CompressTask(PostUgcPic pic, int outputSize, int compressQuality) {
            this.pic = pic;
            this.outputSize = outputSize;
            this.compressQuality = compressQuality;
        }

        public void cancel(){
            cancel = true;
        }

        /**
         * Returns null for a null or empty path or a file that cannot be opened. run treats null
         * as a failure.
         */
        private InputStream regenerateInputStream(String path) {
            InputStream imageStream = null;
            String filePath;
            if (path != null && !TextUtils.isEmpty(path)) {
                filePath = path;
                if (filePath == null) {
                    return imageStream;
                } else {
                    try {
                        File imageFile = new File(filePath);
                        imageStream = new FileInputStream(imageFile);
                    } catch (FileNotFoundException e) {
                        ;
                    }

                    return imageStream;
                }
            } else {
                Log.w("CompressManager", "cannot read original file, no input URI, resource ID, or image byte array given");
                return imageStream;
            }
        }

        /**
         * Returns the largest power of two not above actualSize. For 5 the loop stops at i=3
         * because 8>5, giving 4, and for 3 it gives 2. It is only called with a scale above 1, so
         * the result is at least 2.
         */
        private int findBestSampleSize(int actualSize) {
            double ratio = (double) actualSize;
            int i;
            for (i = 0; ratio >= Math.pow(2.0D, (double) i); ++i) {
                ;
            }
            return (int) Math.pow(2.0D, (double) (i - 1));
        }


        @Override
        public void run() {
            try {
                // A cancelled task still reports onFailed, so the caller hears back once for each
                // submitted picture.
                if(cancel){
                    mCompressCallback.onFailed(pic);
                    return;
                }
                //1. 计算scale
                int scale = 1;
                // Integer division on the recorded size, not the decoded one. For 4000x3000 with
                // limit 1242 this gives max(3, 2) = 3, which findBestSampleSize lowers to a sample
                // size of 2.
                scale = Math.max(scale, Math.max(pic.getWidth() / outputSize, pic.getHeight() / outputSize));

                //2. 计算旋转角度
                int rotate = 0;
                ExifInterface exif = null;
                try {
                    exif = new ExifInterface(pic.getOriginPath());
                } catch (IOException e1) {
                    exif = null;
                    ThrowableExtension.printStackTrace(e1);
                }
                if(exif != null){
                    // -1 is the default for a missing tag and leaves rotate at 0.
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                    if (orientation != -1) {
                        rotate = CropImageHelper.getRotationForOrientationValue(orientation);
                    }
                }

                //3. 读取图片资
                InputStream is = regenerateInputStream(pic.getOriginPath());
                Bitmap mutableBitmap = null;
                if (is != null) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    if(scale > 1){
                        // Sampling only roughly reduces the size, for example 4000x3000 to
                        // 2000x1500. The process methods then fit the bitmap to mOutputSize
                        // exactly.
                        opts.inSampleSize = findBestSampleSize(scale);
                    }
                    opts.inPreferredConfig = Bitmap.Config.ARGB_8888; // 默认就是ARGB_8888
                    try {
                        long startDecodeBitmap = System.currentTimeMillis();
                        mutableBitmap = BitmapFactory.decodeStream(is, null, opts);
                        if(OrangeUtil.getPicResizeStrategy() == 0){ // 0.系统resize 1.canvas resize 2. Opencv resize
                            mutableBitmap = processBitmap(mutableBitmap, rotate);
                        } else if(OrangeUtil.getPicResizeStrategy() == 1){
                            mutableBitmap = processBitmapByCanvas(mutableBitmap, rotate);
                        } else {
                            mutableBitmap = processBitmapByOpenCV(mutableBitmap, rotate);
                        }
                        // The time measured covers both the decode and the resize, bucketed by the
                        // recorded pixel count.
                        DimensionValueSet dimensionValueSet = DimensionValueSet.create().setValue("pixelsCountType", AMConstant.getPixType(pic.getWidth() * pic.getHeight()));
                        MeasureValueSet valueSet = MeasureValueSet.create().setValue("loadTime", (System.currentTimeMillis() - startDecodeBitmap));
                        AppMonitor.Stat.commit("Flipped", "Read-Image", dimensionValueSet, valueSet);
                    } catch (OutOfMemoryError ex) {
                        TaoLog.e("CompressManager", "load fail", ex);
                    } finally {
                        CropImageHelper.closeSilently(is);
                    }
                }
                // Null when the file could not be opened, the decode failed, or the OpenCV path
                // failed.
                if(mutableBitmap == null){
                    mCompressCallback.onFailed(pic);
                } else {
                    // The compressed size comes from the final bitmap, so rotation by 90 or 270
                    // degrees is already reflected in it.
                    pic.setCompressWidth(mutableBitmap.getWidth());
                    pic.setCompressHeight(mutableBitmap.getHeight());
                    long startCompressTime = System.currentTimeMillis();
                    String compressFilePath = ImageUtils.saveBitmap(mutableBitmap, mContext, Bitmap.CompressFormat.JPEG, compressQuality);
                    DimensionValueSet dimensionValueSet = DimensionValueSet.create().setValue("pixelsCountType", AMConstant.getPixType(pic.getWidth() * pic.getHeight()));
                    MeasureValueSet valueSet = MeasureValueSet.create().setValue("loadTime", (System.currentTimeMillis() - startCompressTime));
                    AppMonitor.Stat.commit("Flipped", "Convert-Image", dimensionValueSet, valueSet);
                    pic.setCompressPath(compressFilePath);
                    mCompressCallback.onSuccess(pic);
                }
            } catch (Throwable e) {
                TaoLog.e("CompressManager", "compress bitmap fail", e);
                mCompressCallback.onFailed(pic);
            }
        }

        /**
         * 图片转换及旋转
         *
         * @param source
         * @param rotation
         * @return
         */
        public Bitmap processBitmap(Bitmap source, int rotation) {
            float scale = 1;
            // Fit scale for the larger edge. A 2000x1500 bitmap with limit 1242 gives max(1.61,
            // 1.21) = 1.61, so the output is about 1242x931.
            if(source.getHeight() > mOutputSize || source.getWidth() > mOutputSize){
                scale = Math.max((float)source.getWidth() / mOutputSize, (float)source.getHeight() / mOutputSize);
            }
            if (scale != 1 || rotation != 0) {
                int w = source.getWidth();
                int h = source.getHeight();
                Matrix m = new Matrix();
                // Rotation and scaling go into one matrix, and createBitmap applies them with
                // filtering in a single copy.
                m.postRotate(rotation);
                m.postScale(1 / scale, 1 / scale);
                Bitmap rSrc = Bitmap.createBitmap(source, 0, 0, w, h, m, true);
                // The decoded bitmap is recycled only in this branch, where a new bitmap replaces
                // it. Otherwise the same object is returned.
                source.recycle();
                return rSrc;
            }else{
                return source;
            }
        }

        public Bitmap processBitmapByCanvas(Bitmap source, int rotation) {
            float scale = 1;
            if(source.getHeight() > mOutputSize || source.getWidth() > mOutputSize){
                scale = Math.max((float)source.getWidth() / mOutputSize, (float)source.getHeight() / mOutputSize);
            }
            // Same fit scale as processBitmap, computed from the unrotated size. It is the max of
            // both ratios, so it stays valid after a swap.
            if (scale != 1 || rotation != 0) {
                int w = source.getWidth();
                int h = source.getHeight();
                // For 90 or 270 degrees the output swaps width and height. A 2000x1500 source
                // rotated 90 degrees gives rw=1500 and rh=2000, and the bitmap is about 931x1242.
                int rw = rotation % 180 != 0 ? h : w;
                int rh = rotation % 180 != 0 ? w : h;
                Bitmap bitmap = Bitmap.createBitmap((int)(rw / scale), (int)(rh / scale), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // The canvas transforms apply to the source in reverse order: shift it so its
                // centre is at the origin, rotate, move it to the centre of the rotated frame,
                // then shrink. The rotated image therefore fills the new bitmap.
                canvas.scale(1 / scale, 1 / scale);
                canvas.translate(rw / 2f, rh / 2f);
                canvas.rotate(rotation);
                canvas.translate(-w / 2f, -h / 2f);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                // setFlags replaces all flags, including the anti-alias flag set just before,
                // leaving only bitmap filtering. Dither is set again afterwards.
                paint.setFlags(Paint.FILTER_BITMAP_FLAG);
                paint.setDither(true);
                canvas.drawBitmap(source, 0 ,0, paint);
                source.recycle();
                return bitmap;
            }else{
                return source;
            }
        }

        /**
         * Rotates through a Matrix first, then lets the native BmpResizeHelper resize into a
         * preallocated ARGB_8888 bitmap of the scaled size. Any Throwable makes it return null,
         * which run reports as onFailed.
         */
        public Bitmap processBitmapByOpenCV(Bitmap source, int rotation) {
            Bitmap dst = null;
            try {
                float scale = 1;
                if (source.getHeight() > mOutputSize || source.getWidth() > mOutputSize) {
                    scale = Math.max((float) source.getWidth() / mOutputSize, (float)source.getHeight() / mOutputSize);
                }
                if (scale != 1 || rotation != 0) {
                    Bitmap rSrc = source;
                    if(rotation != 0){
                        int w = source.getWidth();
                        int h = source.getHeight();
                        Matrix m = new Matrix();
                        m.postRotate(rotation);
                        rSrc = Bitmap.createBitmap(source, 0, 0, w, h, m, true);
                    }
                    if(scale != 1){
                        int w = rSrc.getWidth();
                        int h = rSrc.getHeight();
                        // Sized from the rotated bitmap, so width and height are already swapped
                        // for 90 or 270 degrees.
                        dst = Bitmap.createBitmap((int)(w / scale), (int)(h / scale), Bitmap.Config.ARGB_8888);
                        // resizeBitmap fills dst from rSrc, and its returned string is only
                        // logged.
                        String ret = BmpResizeHelper.resizeBitmap(rSrc, dst);
                        TaoLog.e("CompressManager", ret);
                    } else {
                        dst = rSrc;
                    }
                } else {
                    dst = source;
                }
            } catch (Throwable e) {
                TaoLog.e("CompressManager","process bitmap by cv failed");
                dst = null;
            }
            return dst;
        }
    }
}
