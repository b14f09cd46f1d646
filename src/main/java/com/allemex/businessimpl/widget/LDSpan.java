/*
 * A text span that draws a Person's name as a blue 14dp bitmap in place of the characters it
 * covers. The bitmap is built once in the constructor. getDrawable wraps it in a new
 * BitmapDrawable each time it is called.
 */
package com.allemex.businessimpl.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.util.TypedValue;

public class LDSpan extends DynamicDrawableSpan {

    public Context context;

    public Person person;
    public Bitmap bitmap;

    public LDSpan(Context context, Person person) {
        this.context = context;
        this.person = person;
        // The bitmap is built once, so later changes to the name are not reflected. An empty name
        // gives a width of 0, which Bitmap.createBitmap rejects.
        bitmap = getNameBitmap(person.getName());
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return drawable;
    }

    public Person getPerson() {
        return person;
    }

    public float getRawSize(int unit, float size) {
        // A null context falls back to system resources for density.
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        return TypedValue.applyDimension(unit, size, resources.getDisplayMetrics());
    }

    public final Bitmap getNameBitmap(String name) {
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xFF2E6EC1);
        textPaint.setTextSize(getRawSize(TypedValue.COMPLEX_UNIT_DIP, 14));

        Rect rect = new Rect();
        textPaint.getTextBounds(name, 0, name.length(), rect);

        // The width is the text's advance. The height is the glyph bounds plus 1.5dp, which at
        // density 2 is 3px of extra room.
        Bitmap bitmap = Bitmap.createBitmap((int) textPaint.measureText(name), rect.height() + dpToPx(1.5f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds top is negative, so height minus bottom equals -top. Using that as the baseline
        // puts the tallest glyph's top at y = 0.
        canvas.drawText(name, rect.left, rect.height() - rect.bottom, textPaint);
        return bitmap;
    }

    public final int dpToPx(float dpValue) {
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        // The result is truncated: 1.5dp at density 1.5 is 2.25, which becomes 2px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, resources.getDisplayMetrics());
    }
}
