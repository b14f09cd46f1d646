/**
 * Stand-in for the publisher SDK's TMImlabCropView: shows the picked picture filling the square crop
 * frame (centred), and, while touchable, lets a finger drag it within the frame; it tells where the
 * picture lies (its matrix and bounds) so the screen can cut the framed part out.
 */
package com.taobao.android.publisher.photopick.cropImage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class TMImlabCropView extends ImageView {
    private final Matrix mMatrix = new Matrix();
    private boolean mTouchable;
    private int mFitMode;
    private float mLastX;
    private float mLastY;

    public TMImlabCropView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public TMImlabCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** 1: the picture fills the frame (cropped); otherwise it fits inside it. */
    public void setFitMode(int fitMode) {
        mFitMode = fitMode;
    }

    public void setTouchable(boolean touchable) {
        mTouchable = touchable;
    }

    /** Centres the picture in the frame again at its starting scale. */
    public void reset() {
        mMatrix.reset();
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (drawable != null && width > 0 && height > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float sx = (float) width / drawable.getIntrinsicWidth();
            float sy = (float) height / drawable.getIntrinsicHeight();
            float scale = mFitMode == 1 ? Math.max(sx, sy) : Math.min(sx, sy);
            mMatrix.postScale(scale, scale);
            mMatrix.postTranslate((width - drawable.getIntrinsicWidth() * scale) / 2f,
                    (height - drawable.getIntrinsicHeight() * scale) / 2f);
        }
        setImageMatrix(mMatrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    public void getCurrentImageMatrix(Matrix out) {
        out.set(mMatrix);
    }

    /** Where the picture lies in this view. */
    public void getImageBound(RectF out) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            out.setEmpty();
            return;
        }
        out.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mMatrix.mapRect(out);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchable || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                RectF bounds = new RectF();
                getImageBound(bounds);
                float dx = clamp(event.getX() - mLastX, getWidth() - bounds.right, -bounds.left);
                float dy = clamp(event.getY() - mLastY, getHeight() - bounds.bottom, -bounds.top);
                mMatrix.postTranslate(dx, dy);
                setImageMatrix(mMatrix);
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            default:
                return true;
        }
    }

    /** The move, kept so the picture still covers the frame (no move where it is smaller). */
    private static float clamp(float move, float min, float max) {
        if (min > max) {
            return 0;
        }
        return Math.max(min, Math.min(max, move));
    }
}
