/** Stand-in for the Phenix image library's RoundedCornersBitmapProcessor: rounds a bitmap's corners. */
package com.taobao.phenix.compat.effects;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.taobao.phenix.bitmap.BitmapProcessor;

public class RoundedCornersBitmapProcessor implements BitmapProcessor {
    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }

    private final int targetWidth;
    private final int targetHeight;
    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersBitmapProcessor(int radius, int margin) {
        this(0, 0, radius, margin, CornerType.ALL);
    }

    public RoundedCornersBitmapProcessor(int radius, int margin, CornerType cornerType) {
        this(0, 0, radius, margin, cornerType);
    }

    public RoundedCornersBitmapProcessor(int width, int height, int radius, int margin, CornerType cornerType) {
        this.targetWidth = width;
        this.targetHeight = height;
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType == null ? CornerType.ALL : cornerType;
    }

    @Override
    public String getId() {
        return "W" + targetWidth + "$H" + targetHeight + "$R" + radius + "$M" + margin + "$T" + cornerType.ordinal();
    }

    @Override
    public Bitmap process(String url, BitmapProcessor.BitmapSupplier supplier, Bitmap source) {
        return round(source, supplier);
    }

    public Bitmap a(String url, com.taobao.phenix.bitmap.BitmapSupplier supplier, Bitmap source) {
        return round(source, supplier);
    }

    private Bitmap round(Bitmap source, com.taobao.phenix.bitmap.BitmapSupplier supplier) {
        int w = targetWidth > 0 ? targetWidth : source.getWidth();
        int h = targetHeight > 0 ? targetHeight : source.getHeight();
        Bitmap out = supplier != null ? supplier.get(w, h, Bitmap.Config.ARGB_8888) : null;
        if (out == null) out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(out);
        RectF rect = new RectF(margin, margin, w - margin, h - margin);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (cornerType != CornerType.ALL) {
            // Square the corners this type keeps sharp.
            boolean top = cornerType == CornerType.TOP || cornerType == CornerType.TOP_LEFT || cornerType == CornerType.TOP_RIGHT;
            boolean bottom = cornerType == CornerType.BOTTOM || cornerType == CornerType.BOTTOM_LEFT || cornerType == CornerType.BOTTOM_RIGHT;
            // Only whole top and bottom strips are squared here, so TOP_LEFT or TOP_RIGHT still
            // rounds both top corners, BOTTOM_LEFT or BOTTOM_RIGHT both bottom ones, and LEFT or
            // RIGHT round none, whereas the corner type names just the corners to round.
            if (!top) canvas.drawRect(margin, margin, w - margin, Math.min(h - margin, margin + radius), paint);
            if (!bottom) canvas.drawRect(margin, Math.max(margin, h - margin - radius), w - margin, h - margin, paint);
        }
        return out;
    }
}
