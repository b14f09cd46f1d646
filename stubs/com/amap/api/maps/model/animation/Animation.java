package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

/**
 * Stand-in for the map engine's marker animation: its length, pacing and a listener told when it
 * starts and ends (the stand-in engine runs it at once when its marker starts it).
 */
public abstract class Animation {

    /** Told when an animation starts and ends; both are optional. */
    public interface AnimationListener {
        default void onAnimationStart() {
        }

        default void onAnimationEnd() {
        }
    }

    private long mDuration = 250;
    private Interpolator mInterpolator;
    private AnimationListener mListener;

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public Interpolator getInterpolator() {
        return mInterpolator;
    }

    public void setAnimationListener(AnimationListener listener) {
        mListener = listener;
    }

    /** Tells the listener the animation started. */
    public void start() {
        if (mListener != null) {
            mListener.onAnimationStart();
        }
    }

    /** Tells the listener the animation ended. */
    public void end() {
        if (mListener != null) {
            mListener.onAnimationEnd();
        }
    }
}
