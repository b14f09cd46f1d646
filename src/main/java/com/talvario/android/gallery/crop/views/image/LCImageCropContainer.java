package com.talvario.android.gallery.crop.views.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The crop area of the crop screen: the movable picture with the overlay over it, joined so that
 * a new proportion resizes the overlay's area and the picture follows that area.
 */
public class LCImageCropContainer extends FrameLayout {

    private final LCImageCropGestureImageView mCropImageView;
    private final LCImageOverlayView mOverlayView;

    public LCImageCropContainer(Context context) {
        this(context, null);
    }

    public LCImageCropContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LCImageCropContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCropImageView = new LCImageCropGestureImageView(context);
        mOverlayView = new LCImageOverlayView(context);
        addView(mCropImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mOverlayView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCropImageView.setCropBoundsChangeListener(mOverlayView::setTargetAspectRatio);
        mOverlayView.setOverlayViewChangeListener(mCropImageView::setCropRect);
    }

    public LCImageCropGestureImageView getCropImageView() {
        return mCropImageView;
    }

    public LCImageOverlayView getOverlayView() {
        return mOverlayView;
    }
}
