/**
 * Stand-in for the pissarro image SDK's zoomable picture view (its bundled copy of the PhotoView widget).
 */
package com.taobao.android.pissarro.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/** A full-screen picture that reports taps to its listener (the zoom gestures are left out). */
public class PhotoView extends AppCompatImageView {

    private PhotoViewAttacher.OnViewTapListener tapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        this.tapListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && tapListener != null) {
            tapListener.onViewTap(this, event.getX(), event.getY());
            return true;
        }
        return tapListener != null || super.onTouchEvent(event);
    }
}
