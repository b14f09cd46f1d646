/*
 * Refresh header that centers an animation view, loading the default asset unless another is
 * given, and drives it from the refresh layout's callbacks: doRefresh plays it looping at double
 * speed and stop cancels it.
 */
package com.taobao.homeai.view.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.taobao.homeai.view.HPAnimationView;

public class HPRefreshHeader extends FrameLayout implements NestedRefreshLayout.IRefreshView{
    private static final String TAG = "HPRefreshHeader";
    private HPAnimationView animationView;
    private static  final  String ANIMATION = "animation/loading.json";
    /**
     * Last pull offset and total recorded by onPull and read by onPullActionUp.
     */
    private int mOffset,mTotal;
    public HPRefreshHeader(@NonNull Context context,String animation) {
        super(context);
        animationView = new HPAnimationView(context);
        animationView.setAnimation(animation);
        LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.CENTER;
        animationView.setLayoutParams(p);
        animationView.setHardwareEnable(true);
        addView(animationView);
    }

    public HPRefreshHeader(@NonNull Context context) {
        this(context,ANIMATION);
    }

    @Override
    public void stop() {
        animationView.cancelAnimation();
    }

    @Override
    public void doRefresh() {
        animationView.setVisibility(VISIBLE);
        animationView.playAnimation();
        animationView.loop(true);
        animationView.setSpeed(2);

    }

    @Override
    public void onPull(int offset, int total, int overPull) {
        mOffset = offset;
        mTotal = total;
        // Progress is fixed at 0.8 whatever the offset, so the frame shown while pulling does not
        // follow the pull distance.
        animationView.setProgress(0.8f);
    }

    @Override
    public void onPullActionUp(boolean canRefresh) {
        if(mOffset>=mTotal&&!canRefresh){
        }
    }
}
