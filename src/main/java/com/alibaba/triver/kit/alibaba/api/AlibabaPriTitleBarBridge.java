/*
 * Gives a popup view a blurred, rounded background: addGaussianBlur captures the part of the
 * activity window lying under the view and darkens it. generatePopupBackground then runs that
 * bitmap through a blur processor and a rounded-corner processor, and the result is set as the
 * view's background.
 */
package com.alibaba.triver.kit.alibaba.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.bridge.PriTitleBarBridge;
import com.alibaba.triver.utils.CommonUtils;
import com.taobao.phenix.bitmap.BitmapSupplier;
import com.taobao.phenix.compat.effects.BlurBitmapProcessor;
import com.taobao.phenix.compat.effects.RoundedCornersBitmapProcessor;

public class AlibabaPriTitleBarBridge extends PriTitleBarBridge {
    private static final String TAG = "AlibabaPriTitleBarBridg";
    /**
     * Passed to the blur processor and also used to multiply the rounded-corner target size.
     */
    private static final int SCALE = 5;

    public static Bitmap captureView(View view, int width, int height, int xOrigin, int yOrigin) {

        //create the bitmap
        Bitmap source = null;
        if (view != null && width > 0 && height > 0) {

            Canvas canvas;
            // The view is drawn straight into a width×height bitmap only when both origins are at
            // or below zero; otherwise the whole measured view is drawn and a width×height region
            // is cut out at the origin. For example, origin (0, 200) with 1080×300 copies rows 200
            // to 499, and a region running past the measured size makes Bitmap.createBitmap throw
            // IllegalArgumentException.
            if (xOrigin <= 0 && yOrigin <= 0) {
                source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                canvas = new Canvas(source);
                view.draw(canvas);
            } else {
                int w = view.getMeasuredWidth();
                int h = view.getMeasuredHeight();
                Bitmap tmpBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                canvas = new Canvas(tmpBitmap);
                view.draw(canvas);
                source = Bitmap.createBitmap(tmpBitmap, xOrigin, yOrigin, width, height);

                canvas = new Canvas(source);
            }

            //draw a dark mask
            Paint paint = new Paint();
            // The source bitmap is drawn onto its own canvas through a color filter that
            // composites #99000000 over it; SRC_IN keeps the result only where pixels already
            // exist.
            PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
            paint.setXfermode(porterDuffXfermode);
            paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#99000000"), PorterDuff.Mode.SRC_OVER));
            canvas.drawBitmap(source, 0, 0, paint);
        }

        return source;
    }

    @Override
    protected void addGaussianBlur(Context context, final View contentView) {
        // Only an Activity context has a window to capture; any other context leaves the
        // background unchanged.
        if (context != null && context instanceof Activity) {
            try {
                Activity activity = (Activity) context;
                int[] location = new int[2];
                // The view's screen position becomes the crop origin in the decor view, so the
                // captured area is the window content under the view.
                contentView.getLocationOnScreen(location);
                int width = contentView.getWidth();
                int height = contentView.getHeight();
                //capture the window area behind the view
                Bitmap maskBitmap = captureView(activity.getWindow().getDecorView(), width, height, location[0], location[1]);
                if (maskBitmap != null) {
                    RoundedBitmapDrawable mDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), generatePopupBackground(context, maskBitmap, RoundedCornersBitmapProcessor.CornerType.ALL));
                    contentView.setBackgroundDrawable(mDrawable);
                }
            } catch (Throwable e) {
                // Any failure, including a crop region outside the decor view, is logged and
                // leaves the background as it was.
                RVLogger.e(TAG, "addGaussianBlur: ", e);
            }
        }
    }


    /**
     * The rounded-corner target is the blurred bitmap's size times SCALE, so 100×40 becomes
     * 500×200, with a corner radius of 15 dp converted to pixels.
     */
    protected Bitmap generatePopupBackground(Context context, Bitmap bgBitmap, RoundedCornersBitmapProcessor.CornerType cornerType) {
        //blur lib
        BlurBitmapProcessor blurBitmapProcessor = new BlurBitmapProcessor(context, 12, SCALE);

        Bitmap curBitmap = blurBitmapProcessor.a("", new BitmapSupplier(), bgBitmap);

        // process with rounded corner
        RoundedCornersBitmapProcessor processor = new RoundedCornersBitmapProcessor(curBitmap.getWidth() * SCALE, curBitmap.getHeight() * SCALE, CommonUtils.dip2px(15), 0, cornerType);
        return processor.a("", new BitmapSupplier(), curBitmap);
    }
}
