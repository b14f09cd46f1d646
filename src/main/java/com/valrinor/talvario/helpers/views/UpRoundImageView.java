/*
 * Image view that clips its drawing to a rectangle with rounded top corners and square bottom
 * corners. The radius is 5 density-independent pixels, converted to pixels through the
 * application's display density.
 */
package com.valrinor.talvario.helpers.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evrinex.valrinor.ValriNorApplication;

public class UpRoundImageView extends AppCompatImageView {

    /**
     * For example, a density of 2 gives a radius of 10 px.
     */
    public float mRadius=5*ValriNorApplication.getApp().getResources().getDisplayMetrics().density;
    /**
     * Four x/y pairs, one per corner; the top two are rounded, the bottom two are square.
     */
    public float[] rids = {mRadius,mRadius,mRadius,mRadius,0f,0f,0f,0f};
    public UpRoundImageView(Context context) {
        super(context);
    }

    public UpRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        // The path is rebuilt on every draw from the current size, so the clip follows resizes.
        path.addRoundRect(new RectF(0, 0, w, h), rids, Path.Direction.CW);
        // The clip is set before super draws, so image pixels outside the rounded top corners are
        // cut off.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
