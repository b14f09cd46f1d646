/*
 * Touch events pass first through a GestureDetector whose listener is the attacher, which turns
 * single taps into photo taps and view taps. The two listener setters only forward to the
 * attacher. setScale scales the whole view, not the image matrix.
 */
package com.talvario.commonview.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose picture can be zoomed: setScale shows it at the given zoom around the view's
 * centre (1 is the fitted picture).
 */
public class PhotoView extends AppCompatImageView {

    private final PhotoViewAttacher attacher = new PhotoViewAttacher(this);
    private final GestureDetector tapDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
        tapDetector = new GestureDetector(context, attacher);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The attacher's onDown returns true, so every ACTION_DOWN counts as handled and the image
        // view's own touch handling never sees it.
        return tapDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    public float getScale() {
        // setScale keeps both axes equal, so the X scale stands for both.
        return getScaleX();
    }
}
