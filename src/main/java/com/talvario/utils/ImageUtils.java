/*
 * Clips views to rounded corners through an outline provider, can add a stroked border as
 * foreground, and saves bitmaps into the shared pictures collection. Saving runs insertImage on
 * the Rx IO thread and hands the resulting uri, or null, back on the main thread. Inserting uses
 * the application from AppGlobals.
 */
package com.talvario.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;

import com.talvario.appinfo.AppGlobals;
import com.talvario.log.DesignerLog;
import com.talvario.rxpack.RxSchedulers;

import java.io.OutputStream;

/**
 * 图片相关：圆角裁剪与保存到相册
 * 需要先安装AppGlobals
 */
public class ImageUtils {

    private static final String TAG = "ImageUtils";

    public interface SaveCallback {
        /**
         * 主线程回调；保存失败时uri为null
         */
        void onSaved(@Nullable Uri uri);
    }

    /**
     * 四角同一圆角（px）
     */
    public static void setImageRoundFeature(View view, int radius) {
        setImageRoundFeature(view, radius, radius, radius, radius);
    }

    /**
     * 各角圆角（px）：左上、右上、右下、左下
     */
    public static void setImageRoundFeature(View view, int leftTop, int rightTop, int rightBottom, int leftBottom) {
        if (view == null) {
            return;
        }
        // Path radii come as an x and y pair per corner, clockwise from top-left, so corners 4, 8,
        // 12 and 4 give 4,4,8,8,12,12,4,4.
        final float[] radii = {leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom};
        final boolean uniform = leftTop == rightTop && rightTop == rightBottom && rightBottom == leftBottom;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // The outline is computed each time it is requested, from the view's current size,
                // so the corners follow later resizes.
                if (uniform || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    // Below API 30 an outline can only be a round rect, so the largest corner is used.
                    int radius = Math.max(Math.max(leftTop, rightTop), Math.max(rightBottom, leftBottom));
                    // Example: corners 4, 8, 12 and 4 on API 29 all become 12.
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                } else {
                    Path path = new Path();
                    path.addRoundRect(new RectF(0, 0, v.getWidth(), v.getHeight()), radii, Path.Direction.CW);
                    outline.setPath(path);
                }
            }
        });
        // Without clipping, the outline would not cut the view's content; invalidating makes the
        // new provider take effect on a view that is already laid out.
        view.setClipToOutline(true);
        view.invalidateOutline();
    }

    /**
     * 圆角加描边（px）
     */
    public static void setImageRoundFeature(View view, int radius, int strokeWidth, int strokeColor) {
        if (view == null) {
            return;
        }
        setImageRoundFeature(view, radius);
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(radius);
        border.setStroke(strokeWidth, strokeColor);
        // The border is drawn over the content and replaces any foreground the view already had;
        // its radius matches the single-radius clip.
        view.setForeground(border);
    }

    /**
     * 在IO线程把图片写入系统相册（Pictures），完成后在主线程回调
     */
    public static void saveImageToAlbum(Bitmap bitmap, SaveCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        RxSchedulers.runOnIoThread(() -> {
            // A null bitmap skips the media store and reports null.
            Uri uri = bitmap == null ? null : insertImage(bitmap);
            if (callback != null) {
                main.post(() -> callback.onSaved(uri));
            }
        });
    }

    @Nullable
    private static Uri insertImage(Bitmap bitmap) {
        ContentResolver resolver = AppGlobals.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Only API 29 and later accept a relative path; older versions leave the file in the
            // collection's default place.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // A missing stream or a failed compression deletes the row just inserted, so no
                // empty image entry stays in the album.
                if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    resolver.delete(uri, null, null);
                    return null;
                }
            }
            return uri;
        } catch (Exception e) {
            DesignerLog.error(TAG, "saveImageToAlbum failed: " + e.getMessage());
            // Any exception after the insert also removes the row before returning null.
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            return null;
        }
    }
}
