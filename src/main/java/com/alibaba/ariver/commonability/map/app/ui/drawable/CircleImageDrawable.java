/*
 * Draws a bitmap clipped to a circle, optionally inside a solid-colour ring. The constructor
 * builds a clamped shader and an anti-aliased paint, and fixes the radius at half the bitmap's
 * shorter side. The chained setters only store border settings, which draw reads on each call. The
 * circle is centred on the bitmap's own size, not on the drawable's bounds.
 */
package com.alibaba.ariver.commonability.map.app.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircleImageDrawable extends Drawable {
    private int borderWidth;
    private Bitmap bitmap;
    private BitmapShader bitmapShader;
    private Paint paint;
    private int radius;
    /**
     * -1 is the ARGB int for opaque white, the ring colour until setBorderColor changes it.
     */
    private int borderColor = -1;

    public CircleImageDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        this.paint = paint;
        paint.setAntiAlias(true);
        // For example, a 120x80 bitmap gives a radius of 40, so the circle fits the shorter side.
        this.radius = Math.min(this.bitmap.getWidth(), this.bitmap.getHeight()) / 2;
    }

    public CircleImageDrawable setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public CircleImageDrawable setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        int i = this.borderWidth;
        // The ring is drawn only if the inner radius stays above 1. With radius 40 and width 39
        // the inner radius is 1, so the plain, borderless circle is drawn.
        if (i > 0 && this.radius - i > 1) {
            this.paint.setColor(this.borderColor);
            // Clearing the shader fills the outer circle with the flat border colour. The image
            // circle drawn next covers all of it but a ring borderWidth wide.
            this.paint.setShader(null);
            canvas.drawCircle(this.bitmap.getWidth() / 2, this.bitmap.getHeight() / 2, this.radius, this.paint);
            this.paint.setColor(-1);
            this.paint.setShader(this.bitmapShader);
            canvas.drawCircle(this.bitmap.getWidth() / 2, this.bitmap.getHeight() / 2, this.radius - this.borderWidth, this.paint);
            return;
        }
        this.paint.setShader(this.bitmapShader);
        canvas.drawCircle(this.bitmap.getWidth() / 2, this.bitmap.getHeight() / 2, this.radius, this.paint);
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicHeight() {
        // The intrinsic size matches the bitmap, which is the area draw centres its circle in.
        return this.bitmap.getHeight();
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicWidth() {
        return this.bitmap.getWidth();
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        // The corners outside the circle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
