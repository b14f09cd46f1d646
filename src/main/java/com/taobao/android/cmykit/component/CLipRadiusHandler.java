package com.taobao.android.cmykit.component;

import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounds the corners of a view's drawing. Where the platform clips to an outline (API 21 and up)
 * the view gets a rounded outline and draws as usual; otherwise its drawing is clipped to a rounded
 * path between beforeDispatchDraw and afterDispatchDraw.
 */
public class CLipRadiusHandler {

    private final Path mClipPath = new Path();
    private final RectF mBounds = new RectF();
    private int mRadius;

    public boolean isUseClipOutLine() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public void setRadius(View view, final int radius) {
        mRadius = Math.max(0, radius);
        if (isUseClipOutLine()) {
            if (mRadius > 0) {
                view.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View v, Outline outline) {
                        outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), mRadius);
                    }
                });
                view.setClipToOutline(true);
            } else {
                view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                view.setClipToOutline(false);
            }
        }
        view.invalidate();
    }

    public void beforeDispatchDraw(View view, Canvas canvas) {
        canvas.save();
        if (mRadius > 0) {
            mBounds.set(0, 0, view.getWidth(), view.getHeight());
            mClipPath.reset();
            mClipPath.addRoundRect(mBounds, mRadius, mRadius, Path.Direction.CW);
            canvas.clipPath(mClipPath);
        }
    }

    public void afterDispatchDraw(View view, Canvas canvas) {
        canvas.restore();
    }
}
