/*
 * A GIF view that clips each frame to a rounded rectangle whose corner radius is fixed at creation
 * from the application's display density.
 */
package com.valrinor.talvario.helpers.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.evrinex.valrinor.ValriNorApplication;

import pl.droidsonroids.gif.GifImageView;

public class CornerGifImageView extends GifImageView {

    /**
     * 10dp in pixels from the application's density; for example, density 2.0 gives a 20px radius.
     */
    public float mRadius = (10*ValriNorApplication.getApp().getResources().getDisplayMetrics().density);//圆角大小
    /**
     * An x/y radius pair for each of the four corners; because the values are copied here, later
     * writes to mRadius are not seen.
     */
    public float[] rids = new float[]{mRadius,mRadius,mRadius,mRadius,mRadius,mRadius,mRadius,mRadius};
    public CornerGifImageView(Context context) {
        super(context);
    }

    public CornerGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerGifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        path.addRoundRect(new RectF(0,0, w, h), rids, Path.Direction.CW);
        // Clipping first confines every frame that the superclass draws to the rounded path.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
