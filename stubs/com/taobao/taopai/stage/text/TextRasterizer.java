package com.taobao.taopai.stage.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/** Stand-in for the video engine's TextRasterizer: draws one line of text into a bitmap just large enough for it. */
public class TextRasterizer {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The typeface is a Typeface style (normal, bold, italic, bold italic). */
    public Bitmap getTextLine(String text, float textSize, int textColor, int typeface) {
        String line = text == null ? "" : text;
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTypeface(Typeface.defaultFromStyle(typeface));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = Math.max(1, (int) Math.ceil(paint.measureText(line)));
        int height = Math.max(1, (int) Math.ceil(metrics.bottom - metrics.top));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(line, 0, -metrics.top, paint);
        return bitmap;
    }
}
