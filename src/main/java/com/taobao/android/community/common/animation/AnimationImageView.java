/*
 * Base image view whose doAnimation and cancelAnimation act only when the type is
 * Native_Animation; with any other type both calls do nothing. A native run goes to mAchiever when
 * one is set, and otherwise to the subclass hook doNativeAnimation.
 */
package com.taobao.android.community.common.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 通用的动效ImageView,负责协调不同的执行者
 *
 */

public class AnimationImageView<T> extends ImageView {

    /**
     * While this is null, the subclass's doNativeAnimation handles every run.
     */
    NativeAnimationAchiever mAchiever;
    AnimationType mAnimationType = AnimationType.Native_Animation;

    public AnimationImageView(Context context) {
        super(context);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationType(AnimationType type) {
        this.mAnimationType = type;
    }

    public void doAnimation(T param) {
        if (mAnimationType == AnimationType.Native_Animation) {

            doExactNativeAnimation(param);
        }
    }

    private void doExactNativeAnimation(T param) {

        if (mAchiever !=null ) {
            mAchiever.doAnimation(param);
        } else {
            doNativeAnimation(param);
        }
    }

    // 由子类实现具体动效
    protected void doNativeAnimation(T param) {

    }

    protected void cancelNativeAnimation() {

    }

    /**
     * Only the subclass hook is cancelled; mAchiever is not consulted here.
     */
    public void cancelAnimation() {
        if (mAnimationType == AnimationType.Native_Animation) cancelNativeAnimation();
    }
}
