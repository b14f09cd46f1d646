/** Stand-in for the uikit widget library's clipping features' common part: clips the host view's drawing to a circle or a rounded rectangle, with an optional stroke. */
package com.taobao.uikit.feature.features;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.taobao.uikit.feature.callback.CanvasCallback;

abstract class ClipFeature extends AbsFeature<View> implements CanvasCallback {
    public static final int CIRCLE = 0;
    public static final int ROUND_RECT = 1;

    protected int shape = CIRCLE;
    protected final float[] radii = new float[8];
    protected boolean strokeEnable;
    protected int strokeColor;
    protected float strokeWidth;
    private final Path path = new Path();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int saved = -1;

    protected void setAllRadii(float lt, float rt, float rb, float lb) {
        radii[0] = radii[1] = lt;
        radii[2] = radii[3] = rt;
        radii[4] = radii[5] = rb;
        radii[6] = radii[7] = lb;
        if (mHost != null) mHost.invalidate();
    }

    private Path path() {
        path.reset();
        RectF r = new RectF(0, 0, mHost.getWidth(), mHost.getHeight());
        if (shape == CIRCLE) {
            path.addCircle(r.centerX(), r.centerY(), Math.min(r.width(), r.height()) / 2f, Path.Direction.CW);
        } else {
            path.addRoundRect(r, radii, Path.Direction.CW);
        }
        return path;
    }

    @Override
    public void beforeDraw(Canvas canvas) {
        if (mHost == null) return;
        saved = canvas.save();
        canvas.clipPath(path());
    }

    @Override
    public void afterDraw(Canvas canvas) {
        if (saved >= 0) {
            canvas.restoreToCount(saved);
            saved = -1;
        }
        if (strokeEnable && strokeWidth > 0 && mHost != null) {
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path(), strokePaint);
        }
    }

    @Override
    public void beforeOnDraw(Canvas canvas) {
    }

    @Override
    public void afterOnDraw(Canvas canvas) {
    }

    @Override
    public void beforeDispatchDraw(Canvas canvas) {
    }

    @Override
    public void afterDispatchDraw(Canvas canvas) {
    }
}
