package com.talvario.designergroupshare.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws views into bitmaps for the share pictures (covers, panels, share lists).
 */
public class PicturialUtil {

    /**
     * Draws the view at its current size. Null for a null view or one that has not been laid out
     * (zero width or height).
     */
    public static Bitmap getBitmapFromView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap viewToBitmap(View view) {
        return getBitmapFromView(view);
    }

    public static Bitmap getViewBitmap(View view) {
        return getBitmapFromView(view);
    }

    /**
     * Lays out a view that is not on screen (an inflated cover) at exactly width x height and
     * draws it. Null for a null view or a size that is not positive.
     */
    public static Bitmap createBitmapFromView(View view, int width, int height) {
        if (view == null || width <= 0 || height <= 0) {
            return null;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return getBitmapFromView(view);
    }
}
