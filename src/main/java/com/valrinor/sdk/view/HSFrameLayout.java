/*
 * A FrameLayout that exposes its position as a fraction of its own width or height, suited to
 * property animation by whole sizes, and that lets an outside listener see every touch event
 * before the layout decides whether to intercept it.
 */
package com.valrinor.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unused")
public class HSFrameLayout extends FrameLayout {

    public HSFrameLayout(@NonNull Context context) {
        super(context);
    }

    public HSFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HSFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Divides x by width, e.g. x 540 with width 1080 gives 0.5; before layout, when the width is
     * 0, it returns raw x instead of a fraction.
     */
    public float getXFraction() {
        if (getWidth() != 0) {
            return getX() / getWidth();
        } else {
            return getX();
        }
    }

    public void setXFraction(float fraction) {
        final int width = getWidth();
        // With no width yet, the fraction is scaled by -9999 instead of a size, so a fraction of 1
        // puts x at -9999.
        setX(fraction * ((width > 0) ? width : -9999.0F));
    }

    public float getYFraction() {
        if (getHeight() != 0) {
            return getY() / getHeight();
        } else {
            return getY();
        }
    }

    public void setYFraction(float fraction) {
        final int height = getHeight();
        setY(fraction * ((height > 0) ? height : -9999.0F));
    }

    public View.OnTouchListener mInterceptListener = null;

    public void setOnInterceptListener(OnTouchListener listener) {
        mInterceptListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // The listener gets a null view and its return value is ignored, so interception is still
        // decided by super.
        if (mInterceptListener != null)
            mInterceptListener.onTouch(null, motionEvent);
        return super.onInterceptTouchEvent(motionEvent);
    }
}
