/*
 * Draws a mask for a camera cell: a translucent black fill over the whole view, then an opaque
 * dark fill limited to the area outside a rounded rectangle of the same bounds, so only the
 * corners outside the rounded outline turn solid. onMeasure sets the view's size, then rebuilds
 * both the background rect and the rounded-rect path from it. setCornerRadius rebuilds the path
 * from the current rect, and onDraw only paints with these cached shapes.
 */
package com.talvario.android.gallery.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CameraCellMaskView extends View {

    /**
     * Defaults to 0, which makes the rounded path match the rect exactly, so the second fill in
     * onDraw covers nothing.
     */
    private int cornerRadius;

    private Paint mBGPaint;

    private Paint mEdgePaint;

    private final RectF mBGRect = new RectF();

    private final Path mMaskPath = new Path();

    public CameraCellMaskView(Context context) {
        super(context);
        init();
    }

    public CameraCellMaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraCellMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBGPaint = new Paint();
        mBGPaint.setColor(Color.parseColor("#D9000000"));
        mBGPaint.setAntiAlias(true);

        mEdgePaint = new Paint();
        mEdgePaint.setColor(Color.parseColor("#1C1C1C"));
        mEdgePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(mBGRect, mBGPaint);
        // DIFFERENCE removes the rounded-rect interior from the clip, so the next fill lands only
        // in the four corner regions.
        canvas.clipPath(mMaskPath, Region.Op.DIFFERENCE);
        canvas.drawRect(mBGRect, mEdgePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // A fixed width with a free height makes the view square, capped by an AT_MOST height:
        // width 300 with AT_MOST 500 gives 300x300, with AT_MOST 200 gives 300x200, and with
        // UNSPECIFIED gives 300x300.
        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode != MeasureSpec.EXACTLY) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int finalHeight = widthSize;
            if (heightSpecMode == MeasureSpec.AT_MOST) {
                int heightSize = MeasureSpec.getSize(heightMeasureSpec);
                finalHeight = Math.min(widthSize, heightSize);
            }
            setMeasuredDimension(widthSize, finalHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        // The rect and path are rebuilt after every measure pass so they follow size changes.
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();
        mBGRect.set(0, 0, measuredWidth, measuredHeight);
        mMaskPath.reset();
        mMaskPath.addRoundRect(mBGRect, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    /**
     * The mask path takes up the radius in onMeasure and is also rebuilt here from the current
     * rect before redrawing.
     */
    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
        mMaskPath.reset();
        mMaskPath.addRoundRect(mBGRect, cornerRadius, cornerRadius, Path.Direction.CW);
        invalidate();
    }
}
