/*
 * Pull-to-refresh header that centres an animation in a FrameLayout and drives it from
 * NestedRefreshLayout callbacks. Pulling sets a fixed frame, refreshing plays the animation looped
 * at double speed, and stop cancels it.
 */
package com.taobao.android.cmykit.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.android.cmykit.refresh.nested.NestedRefreshLayout;
import com.taobao.homeai.view.HPAnimationView;

public class HPRefreshHeader extends FrameLayout implements NestedRefreshLayout.NestedRefreshHeader {
    /**
     * Default animation asset path, used by the one-argument constructor.
     */
    private static final String ANIMATION = "animation/loading.json";
    private static final String TAG = "HPRefreshHeader";

    private HPAnimationView animationView;

    private int mOffset;
    private int mTotal;

    public HPRefreshHeader(@NonNull Context context) {
        this(context, ANIMATION);
    }

    public HPRefreshHeader(@NonNull Context context, String animationPath) {
        super(context);
        animationView = new HPAnimationView(context);
        animationView.setAnimation(animationPath);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        animationView.setLayoutParams(layoutParams);
        animationView.setHardwareEnable(true);
        addView(animationView);
    }

    @Override
    public void doRefresh() {
        // The view is made visible before playback starts, so a refresh shows the animation
        // whatever its earlier visibility.
        animationView.setVisibility(VISIBLE);
        animationView.playAnimation();
        animationView.loop(true);
        // Speed 2 plays the looped animation at twice its normal rate.
        animationView.setSpeed(2);
    }

    @Override
    public void stop(){
        animationView.cancelAnimation();
    }

    @Override
    public void onPullActionUp(boolean refresh) {

    }

    @Override
    public void onPull(int cur, int total, int status) {
        // The offset and total are recorded in fields, but the progress shown stays at 0.8
        // whatever the pull, so 30 of 120 and 120 of 120 look the same.
        mOffset = cur;
        mTotal = total;
        animationView.setProgress(0.8f);
    }

}
