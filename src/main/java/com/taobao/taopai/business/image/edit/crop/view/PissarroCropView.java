/*
 * Combines a gesture-driven image view and a crop-frame overlay, both inflated from one layout,
 * into a single crop widget. The two children are wired in both directions: aspect-ratio changes
 * reported by the image view are pushed to the overlay, and crop rectangles drawn by the overlay
 * are pushed back to the image view. Rotation is driven by a value animator that applies the
 * change since the previous frame, with mPreviousAngle shared between frames. The overlay is
 * hidden while the animation runs. When the animation ends, the overlay's target aspect ratio is
 * inverted.
 */
package com.taobao.taopai.business.image.edit.crop.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.image.edit.crop.callback.CropBoundsChangeListener;
import com.taobao.taopai.business.image.edit.crop.callback.OverlayViewChangeListener;

public class PissarroCropView extends FrameLayout {

    /**
     * Last ratio reported by the image view; reset() restores the overlay to this value.
     */
    private float mTargetAspectRatio;
    private ValueAnimator mValueAnimator;

    /**
     * Animated value seen at the previous frame. It starts at 0 and is set back to 0 on end or
     * cancel, so each animation starts from zero.
     */
    private float mPreviousAngle;

    @NonNull
    private GestureCropImageView mGestureCropImageView;
    @NonNull
    private final OverlayView mViewOverlay;

    public PissarroCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PissarroCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.taopai_crop_view, this, true);

        mGestureCropImageView = (GestureCropImageView) findViewById(R.id.image_view_crop);
        // Gesture rotation is switched off, so the angle changes only through rotateByAngle and
        // resetRotation.
        mGestureCropImageView.setRotateEnabled(false);

        mViewOverlay = (OverlayView) findViewById(R.id.view_overlay);
        mViewOverlay.setFreestyleCropMode(1);

        mGestureCropImageView.setImageToWrapCropBounds();

        // One styled-attribute set is read by both children and then recycled, so it must not be
        // used after the recycle call.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PissarroCropView);
        mViewOverlay.processStyledAttributes(a);
        mGestureCropImageView.processStyledAttributes(a);
        a.recycle();

        // Gives the overlay a reference to the image view it frames.
        mViewOverlay.setImageView(mGestureCropImageView);

        setListenersToViews();
    }

    private void setListenersToViews() {
        mGestureCropImageView.setCropBoundsChangeListener(new CropBoundsChangeListener() {
            @Override
            public void onCropAspectRatioChanged(float cropRatio) {
                // Kept so that reset() can put the overlay back to the ratio the image last
                // reported.
                mTargetAspectRatio = cropRatio;
                mViewOverlay.setTargetAspectRatio(cropRatio);
            }
        });
        mViewOverlay.setOverlayViewChangeListener(new OverlayViewChangeListener() {
            @Override
            public void onCropRectUpdated(RectF cropRect) {
                mGestureCropImageView.setCropRect(cropRect);
            }
        });
    }

    /**
     * Rotates the image back to angle 0 and wraps it into the crop bounds.
     */
    public void resetRotation() {
        // Rotating by the negative of the current angle brings the image back to 0, for example 90
        // becomes 90 + (-90) = 0. The image is then wrapped back into the crop bounds.
        mGestureCropImageView.postRotate(-mGestureCropImageView.getCurrentAngle());
        mGestureCropImageView.setImageToWrapCropBounds();
    }

    /**
     * Animates the image rotation by the given angle and swaps the crop aspect ratio when done.
     */
    public void rotateByAngle(float angle) {
        // A call made while an animation is still running is dropped, not queued.
        if (mValueAnimator == null || !mValueAnimator.isRunning()) {
            // Animates from 0 to the requested angle over 250 ms.
            mValueAnimator = ValueAnimator.ofFloat(0, angle).setDuration(250);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float value = (float) animation.getAnimatedValue();
                    // Only the change since the last frame is applied. For example, frame values
                    // 0, 30 and 90 with angle 90 rotate by 0, then 30, then 60, which totals 90.
                    mGestureCropImageView.postRotate(value - mPreviousAngle);
                    mPreviousAngle = value;
                }
            });
            mValueAnimator.addListener(new AnimatorAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The overlay is hidden during the rotation.
                    mViewOverlay.setVisibility(GONE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mPreviousAngle = 0;

                    // The image is scaled by the old ratio and the overlay takes its reciprocal.
                    // For example, 1.333 is applied as the scale and the new target becomes 0.75.
                    final float previousAspectRatio = mViewOverlay.getTargetAspectRatio();
                    mGestureCropImageView.postScale(previousAspectRatio);
                    final float aspectRatio = 1 / previousAspectRatio;
                    mViewOverlay.setTargetAspectRatio(aspectRatio);
                    mViewOverlay.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    // Cancelling shows the overlay again but does not swap the aspect ratio.
                    mPreviousAngle = 0;
                    mViewOverlay.setVisibility(VISIBLE);
                }
            });
            mValueAnimator.start();
        }
    }

    public Bitmap getCroppedBitmap() {
        return mGestureCropImageView.getCroppedBitmap();
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Returning false means child views show their pressed state at once, without a tap delay.
        return false;
    }

    @NonNull
    public GestureCropImageView getCropImageView() {
        return mGestureCropImageView;
    }

    @NonNull
    public OverlayView getOverlayView() {
        return mViewOverlay;
    }

    /**
     * Order: restore the overlay ratio, rotate the image back to 0 and wrap it, then let the image
     * view redo its layout step.
     */
    public void reset() {
        mViewOverlay.setTargetAspectRatio(mTargetAspectRatio);
        resetRotation();
        mGestureCropImageView.onImageLaidOut();
    }

    /**
     * A listener whose callbacks all do nothing, so the animator in rotateByAngle only overrides
     * the callbacks it needs.
     */
    public class AnimatorAdapter implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
