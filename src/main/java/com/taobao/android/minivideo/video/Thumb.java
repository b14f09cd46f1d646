/*
 * Draws a slider handle centred on (positionX, positionY), either as one of two bitmaps or as a
 * filled circle, with the pressed flag choosing which look draw uses. The constructor picks the
 * mode once: circle mode if any of radius, normalColor or pressedColor differs from -1, and bitmap
 * mode otherwise. Callers move the handle only along x with setPositionX, switch it with press and
 * release, and use isHit to test touches against a square around its centre.
 */
package com.taobao.android.minivideo.video;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.TypedValue;

public class Thumb {

    private Bitmap normalBitmap;
    private Bitmap pressedBitmap;
    private Paint normalPaint;
    private Paint pressedPaint;
    private int pressedColor;
    private int normalColor;
    // default false
    private boolean pressed = false;
    /**
     * Taken from the normal bitmap in both modes, so getHalfWidth and the start position depend on
     * the bitmap even when a circle is drawn.
     */
    private final float halfWidth;
    private final float halfHeight;
    private final float pressedHalfWidth;
    private final float pressedHalfHeight;

    /**
     * Half the side of the square hit area, in pixels. It is the larger of 24 and the raw radius
     * argument, truncated to an int and read as dip, so -1 gives 24 dip and 30.7 gives 30 dip.
     */
    private final float touchSlop;

    private boolean bitmapMode;
    private float radius;

    private float positionX;
    /**
     * Final, so the handle only ever moves horizontally.
     */
    private final float positionY;

    public Thumb(Context context,
                 float h,
                 int normalColor,
                 int pressedColor,
                 float radius,
                 int resId1,
                 int resId2) {
        final Resources res = context.getResources();
        Bitmap orignBitmap = BitmapFactory.decodeResource(res, resId1);
        Bitmap pressedOrignBitmap = BitmapFactory.decodeResource(res, resId2);
        // The normal bitmap comes from resId1 and the pressed one from resId2, each scaled to half
        // its width at full height.
        normalBitmap = scaleBitmap(orignBitmap, orignBitmap.getWidth() / 2, orignBitmap.getHeight());
        pressedBitmap = scaleBitmap(pressedOrignBitmap, pressedOrignBitmap.getWidth() / 2,
                pressedOrignBitmap.getHeight());
        // -1 marks an unset argument. An unset radius becomes 14 dip, and each unset color gets
        // the same default for both states.
        if (radius != -1 || normalColor != -1 || pressedColor != -1) {
            bitmapMode = false;
            if (radius == -1) {
                this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                        res.getDisplayMetrics());
            } else {
                this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius,
                        res.getDisplayMetrics());
            }
            if (normalColor == -1) {
                this.normalColor = 0xFF33B5E5;
            } else {
                this.normalColor = normalColor;
            }
            if (pressedColor == -1) {
                this.pressedColor = 0xFF33B5E5;
            } else {
                this.pressedColor = pressedColor;
            }
            normalPaint = new Paint();
            normalPaint.setColor(this.normalColor);
            normalPaint.setAntiAlias(true);
            pressedPaint = new Paint();
            pressedPaint.setColor(this.pressedColor);
            pressedPaint.setAntiAlias(true);
        } else {
            bitmapMode = true;
        }
        halfWidth = normalBitmap.getWidth() / 2f;
        halfHeight = normalBitmap.getHeight() / 2f;
        pressedHalfWidth = pressedBitmap.getWidth() / 2f;
        pressedHalfHeight = pressedBitmap.getHeight() / 2f;
        touchSlop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int) Math.max(24F,
                radius), res.getDisplayMetrics());
        // Starts with the handle's left edge at x 0.
        positionX = halfWidth;
        positionY = h;
    }

    /**
     * Scales each axis separately with filtering, so 100 by 40 to 50 by 40 gives factors 0.5 and
     * 1.0.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        float scaleW = newWidth / (float) width;
        float scaleH = newHeight / (float) height;
        matrix.postScale(scaleW, scaleH); // 长和宽放大缩小的比例
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    /**
     * draw drawable
     *
     * @param canvas
     */
    public void draw(final Canvas canvas) {
        // Subtracting the half sizes puts the bitmap's centre on the position; the pressed bitmap
        // uses its own half sizes because it can differ in size from the normal one.
        if (bitmapMode) {
            Bitmap bitmap = pressed ? pressedBitmap : normalBitmap;
            if (pressed) {
                canvas.drawBitmap(bitmap, positionX - pressedHalfWidth, positionY - pressedHalfHeight,
                        null);
            } else {
                canvas.drawBitmap(bitmap, positionX - halfWidth, positionY - halfHeight, null);
            }
        } else {
            if (pressed) {
                canvas.drawCircle(positionX, positionY, radius, pressedPaint);
            } else {
                canvas.drawCircle(positionX, positionY, radius, normalPaint);
            }
        }
    }

    public float getHalfWidth() {
        return halfWidth;
    }

    public float getPositionX() {
        return positionX;
    }

    /**
     * With touchSlop 48 px and centre x 100, any x from 52 to 148 counts as a hit, and y is
     * checked the same way around positionY.
     */
    public boolean isHit(float x, float y) {
        return Math.abs(x - positionX) <= touchSlop && Math.abs(y - positionY) <= touchSlop;
    }

    public boolean isPressed() {
        return pressed;
    }

    public void press() {
        pressed = true;
    }

    public void release() {
        pressed = false;
    }

    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }
}
