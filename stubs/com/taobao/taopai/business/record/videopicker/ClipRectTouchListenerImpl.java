package com.taobao.taopai.business.record.videopicker;

import android.view.MotionEvent;
import android.view.View;

/** Stand-in for the video SDK's pinch listener of the clip frame: two fingers moving apart or together give the scale change since the last move; one finger is left to the view. */
public class ClipRectTouchListenerImpl implements View.OnTouchListener {
    /** Hears the scale change of a pinch. */
    public interface IScaleListener {
        void zoom(float scale);
    }

    private final IScaleListener listener;
    private float lastSpan;

    public ClipRectTouchListenerImpl(IScaleListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getPointerCount() < 2) {
            lastSpan = 0;
            return false;
        }
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        float span = (float) Math.sqrt(dx * dx + dy * dy);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && lastSpan > 0 && span > 0) {
            listener.zoom(span / lastSpan);
        }
        lastSpan = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? 0 : span;
        return true;
    }
}
