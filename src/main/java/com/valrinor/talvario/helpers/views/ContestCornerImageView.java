/*
 * An image view that clips its drawing to a rectangle with rounded corners. The corner radius is
 * fixed when the view is created, from the application's display density.
 */
package com.valrinor.talvario.helpers.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evrinex.valrinor.ValriNorApplication;

public class ContestCornerImageView extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * 10dp in pixels from the application-wide density, not this view's context; at density 3.0 it
     * is 30px.
     */
    public float mRadius = (10 * ValriNorApplication.getApp().getResources().getDisplayMetrics().density);//圆角大小
    /**
     * Eight values, an x and y radius for each corner, clockwise from top-left. The array copies
     * mRadius at construction, so changing mRadius later has no effect.
     */
    public float[] rids = new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius};

    public ContestCornerImageView(Context context) {
        super(context);
    }

    public ContestCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContestCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        // The rectangle is rebuilt on every draw from the current size, so the clip follows size
        // changes.
        path.addRoundRect(new RectF(0, 0, w, h), rids, Path.Direction.CW);
        // The clip is set before super.onDraw so the image itself is drawn inside the rounded
        // shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
