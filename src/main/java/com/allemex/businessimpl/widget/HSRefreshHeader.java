/*
 * A pull-to-refresh header for SmartRefreshLayout that shows a looping Lottie animation, 60dp
 * square and centred. While the user pulls, onMoving scales the animation with the pull fraction
 * and shifts it so it stays centred in the strip that has been revealed. onStartAnimator starts
 * playback, and onFinish pauses it and rewinds it to the first frame. The isAnimating flag is
 * shared by startAnimation and stopAnimation, so repeated calls do not restart or re-rewind the
 * animation.
 */
package com.allemex.businessimpl.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.allemex.businessimpl.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.talvario.utils.DimensionUtil;

public class HSRefreshHeader extends FrameLayout implements RefreshHeader {

    /**
     * Created once in initView from the constructor, so it is non-null by the time any
     * RefreshHeader callback runs.
     */
    public LottieAnimationView lottieAnimationView;

    /**
     * True between startAnimation and stopAnimation; it makes both calls idempotent.
     */
    public boolean isAnimating;

    public HSRefreshHeader(Context context) {
        this(context, null);
    }

    public HSRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HSRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        lottieAnimationView = new LottieAnimationView(getContext());
        lottieAnimationView.setAnimation(R.raw.hs_pull_refresh_loading);
        // Loops until stopAnimation pauses it, because the refresh can last any length of time.
        lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        lottieAnimationView.setSpeed(1.5f);
        lottieAnimationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams params = new LayoutParams(DimensionUtil.dip2px(60f), DimensionUtil.dip2px(60f));
        params.gravity = Gravity.CENTER;
        addView(lottieAnimationView, params);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Returns the library's FixedBehind style, so the header stays in place while the content
        // slides over it.
        return SpinnerStyle.FixedBehind;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // The scale is capped at full size: a half pull (percent 0.5) draws at half size, and an
        // over-pull (percent 1.4) stays at 1.0.
        lottieAnimationView.setScaleX(Math.min(1.0f, percent));
        lottieAnimationView.setScaleY(Math.min(1.0f, percent));
        // Only the top offset pixels of the header are visible, so the view moves up by half the
        // hidden part to put its centre at offset/2. For example, height 200 and offset 80 give
        // (120)/2 = 60, so translationY is -60. Once offset reaches the height, the shift is
        // clamped to 0.
        lottieAnimationView.setTranslationY(-Math.max(0, (height - offset)/2));
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        startAnimation();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        stopAnimation();
        // Returns 0 as the delay the layout receives, so it waits no extra time after the
        // animation stops.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    public final void startAnimation() {
        // The guard stops a second start from calling playAnimation again while the animation is
        // already running.
        if (!isAnimating) {
            lottieAnimationView.playAnimation();
            isAnimating = true;
        }
    }

    public final void stopAnimation() {
        if (isAnimating) {
            lottieAnimationView.pauseAnimation();
            // Rewinding to progress 0 makes the next pull show the first frame and not the frame
            // where playback stopped.
            lottieAnimationView.setProgress(0.0f);
            isAnimating = false;
        }
    }
}
