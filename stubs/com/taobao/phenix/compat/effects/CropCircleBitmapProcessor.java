/** Stand-in for the Phenix image library's CropCircleBitmapProcessor: crops a bitmap to a circle. */
package com.taobao.phenix.compat.effects;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.taobao.phenix.bitmap.BitmapProcessor;

/**
 * Draws the centred min(width, height) square of the source as a circle on a new transparent
 * bitmap, ignoring the supplier.
 */
public class CropCircleBitmapProcessor implements BitmapProcessor {
    @Override
    public String getId() {
        return "CropCircle";
    }

    @Override
    public Bitmap process(String url, BitmapProcessor.BitmapSupplier supplier, Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(m);
        paint.setShader(shader);
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }
}
