package tb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/** Draws a label's text into a bitmap of its size, in its colour. */
public class TextRasterizer {

    /** The typeface id names one of the text input's faces; the program ships none of its own, so the default face draws them all. */
    public Bitmap render(String text, float fontSize, int color, int typeface) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(fontSize);
        paint.setColor(color);
        paint.setTypeface(Typeface.DEFAULT);
        String value = text == null ? "" : text;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = Math.max(1, (int) Math.ceil(paint.measureText(value)));
        int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(value, 0, -metrics.ascent, paint);
        return bitmap;
    }
}
