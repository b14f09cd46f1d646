package com.evrinex.valrinor.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture shown over the whole screen; it stays hidden until its image has been downloaded.
 */
public class FullscreenZoomView extends AppCompatImageView {

    public FullscreenZoomView(Context context) {
        super(context);
    }

    public FullscreenZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullscreenZoomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Told by the downloader that the picture is in place: shows it. */
    public void imageDownloaded() {
        setVisibility(View.VISIBLE);
        invalidate();
    }
}
