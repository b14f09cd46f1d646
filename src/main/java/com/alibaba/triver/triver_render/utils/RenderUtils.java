/*
 * Captures views as bitmaps and writes bitmaps to storage. saveBitmap can shrink the image with
 * scaleBitmap. It then either compresses the image into a file under the app cache directory or
 * inserts it into the system image gallery through MediaStore. captureView and createViewBitmap
 * rebuild a view's drawing cache before reading it, while captureActivity reads the decor view's
 * cache as it stands. isDebuggable is a separate check of the application's debuggable flag.
 */
package com.alibaba.triver.triver_render.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RenderUtils {
    /**
     * Turns on the drawing cache for the window's decor view and returns it. Unlike
     * createViewBitmap, it does not destroy or rebuild the cache first.
     */
    public static Bitmap captureActivity(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        return activity.getWindow().getDecorView().getDrawingCache();
    }

    public static Bitmap captureView(View view) {
        return createViewBitmap(view);
    }

    /**
     * Destroying and then rebuilding the cache makes the returned bitmap reflect the view's
     * current content. The result is the view's drawing-cache bitmap, not a separate copy.
     */
    public static Bitmap createViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.destroyDrawingCache();
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Gives the title for gallery inserts. The timestamp has one-second resolution, so two saves
     * within the same second get the same title.
     */
    private static String generateFileName() {
        return "TRIVER_" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date())
                + ".jpg";
    }

    /**
     * Any exception while reading the application info is logged, and the app is then reported as
     * not debuggable.
     */
    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            ApplicationInfo appinfo = context.getApplicationInfo();
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
        return debuggable;
    }

    /**
     * @param bitmap 图片资源
     * @param context 上下文
     * @param toAlbum 是否存到系统相册
     * @param compress 压缩质量 0 - 100
     * @param maxWidth 最大宽度
     * @param maxHeight 最大高度
     * @param format 图片格式 "png" / "jpg"
     * @return 文件路径
     */
    public static String saveBitmap(Bitmap bitmap, Context context, boolean toAlbum, int compress, long maxWidth, long maxHeight, String format, boolean needScale) throws IOException {
        String resultPath;
        // Precondition: bitmap must be non-null; a null bitmap throws a RuntimeException before
        // any scaling or writing. maxWidth and maxHeight matter only when needScale is true.
        if (bitmap == null) {
            throw new RuntimeException("bitmap is null");
        }
        Bitmap toBeSave = bitmap;
        if (needScale) {
            toBeSave = scaleBitmap(bitmap, maxWidth, maxHeight);
        }

        // compress and format reach only the cache path; the gallery path ignores both.
        if (!toAlbum) {
            resultPath = saveBitmapToCache(context, toBeSave, format, compress);
            RVLogger.d("RenderUtils", "saveBitmapToCache to " + resultPath);
        } else {
            resultPath = saveBitmapToAlbum(toBeSave, context);
        }
        return resultPath;
    }

    private static String saveBitmapToCache(Context context, Bitmap toBeSave, String format, int compress) throws IOException {
        // The file name is "triver_image_" plus the millisecond clock, with no extension. Two
        // saves in the same millisecond write to the same file.
        long currentTimeMillis = System.currentTimeMillis();

        File cacheDir = context.getCacheDir();
        String fileName = "triver_image_" + currentTimeMillis;
        String absolutePath = cacheDir.getAbsolutePath();
        String filePath = absolutePath + File.separator + fileName;

        File file = new File(filePath);
        OutputStream outputStream = null;
        // Only the exact lowercase string "png" selects PNG; any other value, including null or
        // "jpg", gives JPEG. Bitmap ignores the quality value for PNG.
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        if ("png".equals(format)){
            compressFormat = Bitmap.CompressFormat.PNG;
        }
        try {
            outputStream = new FileOutputStream(file);
            toBeSave.compress(compressFormat, compress, outputStream);
        } catch (Exception e) {
            // A compress or open failure is logged and returns null. The finally block still closes
            // the stream, and an IOException from close propagates to the caller.
            RVLogger.w(Log.getStackTraceString(e));
            return null;
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
        return file.getAbsolutePath();
    }



    private static String saveBitmapToAlbum(Bitmap bitmap, Context context) throws IOException {
        // insertImage returns the new gallery entry's content URI as a string, or null if the
        // insert fails. That value is what callers get as the path.
        String result = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, generateFileName(), "");
        RVLogger.d("RenderUtils", "writeToDefaultPathAndShowInAlbum: " + result);
        return result;
    }

    /**
     * Returns null for null input. Returns the same instance when no scaling is needed.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, long maxWidth, long maxHeight) {
        if (bitmap == null) {
            return null;
        }
        int wh = bitmap.getWidth();
        int hg = bitmap.getHeight();

        // w takes the longer side and h the shorter, so maxWidth bounds the longer side and
        // maxHeight the shorter, whatever the orientation.
        int w, h;
        if (wh > hg) {
            w = wh;
            h = hg;
        } else {
            w = hg;
            h = wh;
        }

        // This only ever shrinks. The factor is computed only when a side exceeds its limit, which
        // makes that side's ratio, and so the minimum, below 1.
        float scaleFactor = 1f;
        // Example: a 1000x2000 bitmap with limits 1000x800 gives w=2000 and h=1000, so wScale=0.5
        // and hScale=0.8. The smaller factor, 0.5, keeps the aspect ratio and yields 500x1000.
        if (w > maxWidth || h > maxHeight) {
            float wScale = 1f * maxWidth / w;
            float hScale = 1f * maxHeight / h;
            scaleFactor = wScale < hScale ? wScale : hScale;
        }
        if (scaleFactor != 1f) {
            Matrix matrix = new Matrix();
            matrix.postScale(scaleFactor, scaleFactor);
            // The matrix is applied over the full source area, with filtering on.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, wh, hg, matrix, true);
        }
        return bitmap;
    }
}
