/*
 * Wraps one LottieAnimationView in a FrameLayout and adds looping, a remote on/off switch and
 * stop-on-hide behaviour. An animation comes from an asset name or a JSON object; asset playback
 * first passes checkAnimationEnable, which reads a remote switch and shows or hides the view.
 * Looping is done here rather than by Lottie: when an animation ends, AnimatorListener calls
 * onLottieAnimationEnd, which posts LoopRunnable after loopDelay to play again. The shared
 * pausedOrCanceled flag, set by pause, cancel and Lottie's cancel callback and cleared by each
 * play, stops that repost. Both helper classes hold this view only weakly.
 */
package com.taobao.homeai.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.taobao.orange.OrangeConfig;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * 动画播放器，基于airbnb Lottie的封装
 */
public class HPAnimationView extends FrameLayout {
    private static final String TAG = "HPAnimationView";
    protected LottieAnimationView lottieAnimationView;
    /**
     * autoPlay is pushed into the Lottie view and also read after a JSON composition loads; loop
     * is checked only in onLottieAnimationEnd.
     */
    private boolean autoPlay = false, loop;
    /**
     * playAnimation checks the name first, so once a name is set it takes precedence over a JSON
     * source.
     */
    private String animationName = "";
    private JSONObject animationJson = null;
    /**
     * Filled only when a JSON composition loads; it stays 0 for asset animations, which reset()
     * treats as unknown.
     */
    private float  durationFrames;
    private boolean pausedOrCanceled = false;
    private LoopRunnable loopRunnable;
    /**
     * Milliseconds between the end of one run and the next loop replay.
     */
    private long loopDelay = 0;

    public HPAnimationView(Context context) {
        this(context, null);
    }

    public HPAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HPAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        lottieAnimationView = new LottieAnimationView(getContext());
        addView(lottieAnimationView);
        loopRunnable = new LoopRunnable(this);
        // Registered once here; it drives both looping and the cancel flag.
        lottieAnimationView.addAnimatorListener(new AnimatorListener(this));
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        //在非View.VISIBLE状态设置，cancel动画。这时如果重新通过VISIBLE开启，不会自动播放
        if (changedView.equals(this) && (visibility == INVISIBLE || visibility == GONE)) {
            // Only this view's own visibility counts; visibility changes reported for a parent do
            // not cancel.
            cancelAnimation();
        }
    }

    private void  onLottieAnimationEnd() {
        // Checking pausedOrCanceled keeps a pause or cancel from re-arming the loop.
        if (loop && ! pausedOrCanceled) {
            postDelayed(loopRunnable, loopDelay);
        }
    }


    /**
     * 设置是否自动播放
     *
     * @param isAutoPlay 是否自动播放
     */
    public void setAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        setupAutoPlay();
    }

    private void setupAutoPlay() {
        try {
            // Writes the Lottie view's private autoPlay field by reflection; if the field is
            // missing or inaccessible, only a stack trace is printed and the setting has no effect
            // there.
            Field autoPlay = lottieAnimationView.getClass().getDeclaredField("autoPlay");
            autoPlay.setAccessible(true);
            autoPlay.set(lottieAnimationView, this.autoPlay);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过assets中的json设置动画
     *
     * @param name assets中的动画文件名
     */
    public void setAnimation(String name) {
        // An empty name is ignored and the previous name stays.
        if (!TextUtils.isEmpty(name)) {
            animationName = name;
            lottieAnimationView.setAnimation(name);
        }
    }

    /**
     * Parses asynchronously; json must be non-null because toString() is called on it. The
     * caller's listener is called even when the composition is null, but the composition is
     * installed and autoplayed only when non-null. animationName is not cleared, so an earlier
     * asset name still wins in playAnimation.
     */
    public void setAnimation(JSONObject json ,final OnCompositionLoadedListener listener) {
        animationJson = json;
        LottieComposition.Factory.fromJsonString(json.toString(), new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (composition != null) {
                    lottieAnimationView.setComposition(composition);
                    durationFrames = composition.getDurationFrames();
                    if (autoPlay) {
                        playAnimation();
                    }
                }
                if (listener != null) {
                    listener.onCompositionLoaded(composition);
                }
            }
        });
    }

    /**
     * 设置assets文件夹
     *
     * @param assetsFolder assets文件夹
     */
    public void setImageAssetsFolder(String assetsFolder) {
        if (!TextUtils.isEmpty(assetsFolder)) {
            lottieAnimationView.setImageAssetsFolder(assetsFolder);
        }
    }


    public void addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener updateListener) {
        lottieAnimationView.addAnimatorUpdateListener(updateListener);
    }

    public void removeUpdateListener(ValueAnimator.AnimatorUpdateListener updateListener) {
        lottieAnimationView.removeUpdateListener(updateListener);
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        lottieAnimationView.addAnimatorListener(listener);
    }

    public void removeAnimatorListener(Animator.AnimatorListener listener) {
        lottieAnimationView.removeAnimatorListener(listener);
    }

    /**
     * 设置是否循环播放
     *
     * @param isLoop 是否循环播放
     */
    public void loop(boolean isLoop) {
        loop = isLoop;
    }

    /**
     * 判断动画是否在运行状态
     */
    public boolean isAnimating() {
        return lottieAnimationView.isAnimating();
    }

    /**
     * 继续播放动画
     */
    public void resumeAnimation() {
        lottieAnimationView.resumeAnimation();
        pausedOrCanceled = false;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        //隐藏时取消并清除动画
        if (visibility == GONE || visibility == INVISIBLE) {
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.clearAnimation();
            lottieAnimationView.setVisibility(visibility);
        }
    }


    /**
     * 播放动画
     */
    public void playAnimation() {

        if (!TextUtils.isEmpty(animationName)) {
            // The remote switch may hide the view and skip playing; the JSON path plays directly,
            // and with neither source set nothing happens.
            if (checkAnimationEnable(animationName)) {
                lottieAnimationView.playAnimation();
                pausedOrCanceled = false;
            }
        } else if (animationJson != null) {
            lottieAnimationView.playAnimation();
            pausedOrCanceled = false;
        }
    }

    /**
     * 获取动画共有的帧总数
     */
    public float getDurationFrames() {
        return durationFrames;
    }

    /**
     * 播放动画的一段,如果在播放中,重新设置start、end
     *
     * @param start 起始进度
     * @param end  结束进度
     */
    public void playSegment(int start,int end) {
        // The int arguments are taken as Lottie progress, which runs from 0 to 1, so 0 and 1 are
        // the only whole values inside that range.
        lottieAnimationView.setMinAndMaxProgress(start, end);
        lottieAnimationView.playAnimation();
    }


    /**
     * 播放动画的一段,如果在播放中,重新设置start、end
     *
     * @param start 起始帧
     * @param end  结束帧
     */
    public void playSegmentWithFrame(int start,int end) {
        // The frame range stays in force for later plays until reset() restores the full range.
        lottieAnimationView.setMinAndMaxFrame(start, end);
        lottieAnimationView.playAnimation();
    }


    /**
     * Used by loop replays so that each repeat skips the remote switch check.
     */
    private void playAnimationWithoutCheck() {
        lottieAnimationView.playAnimation();
        pausedOrCanceled = false;
    }

    /**
     * 从动画的当前帧停止动画。
     *
     */
    public void cancelAnimation() {
        lottieAnimationView.cancelAnimation();
        pausedOrCanceled = true;
        // Dropping the callback also discards a replay that was already posted.
        removeCallbacks(loopRunnable);
    }

    /**
     * 从动画的当前帧暂停动画。
     *
     */
    public void pauseAnimation() {
        pausedOrCanceled = true;
        lottieAnimationView.pauseAnimation();
        // As in cancelAnimation, a posted replay is removed so a pause holds.
        removeCallbacks(loopRunnable);
    }

    public void reverseAnimation() {

    }

    private void resumeReverseAnimation() {
        pausedOrCanceled = false;
    }

    /**
     * 设置动画播放进度
     *
     * @param progress 播放进度
     */
    public void setProgress(@FloatRange(from = 0f, to = 1f) float progress) {
        lottieAnimationView.setProgress(progress);
    }

    /**
     * 获取当前动画进度
     */
    public float getProgress() {
        return lottieAnimationView.getProgress();
    }

    /**
     * 获取动画总时长
     */
    public long getDuration() {
        return lottieAnimationView.getDuration();
    }

    /**
     * 设置是否开启硬件加速优化
     *
     * @param hardwareEnable 是否开启硬件加速
     */
    public void setHardwareEnable(boolean hardwareEnable) {
        // A hardware layer is used only when the inner view reports hardware acceleration and it
        // is requested; otherwise a software layer is set.
        if (lottieAnimationView.isHardwareAccelerated() && hardwareEnable) {
            lottieAnimationView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            lottieAnimationView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }


    /**
     * 轮播延迟时长
     * @param loopDelay ms
     */
    public void setLoopDelay(long loopDelay) {
        if (loopDelay < 0) {
            // A negative delay becomes 0, so the replay is posted to run at the next turn of the
            // message loop.
            loopDelay = 0;
        }
        this.loopDelay = loopDelay;
    }


    /**
     * 通过Orange配置检查动画开关
     *
     * @param animName 动画名
     */
    private boolean checkAnimationEnable(String animName) {
        boolean isAnimEnable = false;
        // The default stays "true" when the lookup throws, so a failed read enables the animation.
        String config = "true";
        try {
            config = OrangeConfig.getInstance().getConfig("animation_kit_switch", animName, "true");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the exact string "true" enables playback and makes both views VISIBLE, undoing a
        // hide done elsewhere; any other value sets both to GONE, and this view's setVisibility
        // also cancels the animation.
        if ("true".equals(config)) {
            isAnimEnable = true;
            setVisibility(View.VISIBLE);
            lottieAnimationView.setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
            lottieAnimationView.setVisibility(View.GONE);
        }
        return isAnimEnable;
    }


    /**
     * 设置播放速度
     * @param speed 速度
     */
    public void setSpeed(int speed){
        // Takes a whole-number speed only.
        lottieAnimationView.setSpeed(speed);
    }

    /**
     * 重置到默认的start-end，进度归0
     */
    public void reset() {
        //未知总帧数时使用最大值
        lottieAnimationView.setMinAndMaxFrame(0,durationFrames <= 0 ? Integer.MAX_VALUE : (int)durationFrames);
        // Progress is moved to 0 before the cancel, so the view rests on the first frame; e.g.
        // with 120 known frames the range becomes 0 to 120.
        setProgress(0);
        cancelAnimation();
    }

    /**
     * 轮播中脱离view消失，避免内存泄漏，使用静态类
     */
    private static class LoopRunnable implements Runnable {
        /**
         * Held weakly so a queued replay does not keep a removed view alive.
         */
        WeakReference<HPAnimationView> ref = null;

        public LoopRunnable(HPAnimationView animView) {
            ref = new WeakReference<>(animView);
        }

        @Override
        public void run() {
            HPAnimationView animView = ref.get();
            // If the view has been collected, the replay is skipped.
            if (animView != null) {
                animView.playAnimationWithoutCheck();
            }
        }
    }

    /**
     * Registered on the inner Lottie view: a cancel marks the wrapper as stopped and an end drives
     * the loop.
     */
    private static class AnimatorListener extends AnimatorListenerAdapter {
        WeakReference<HPAnimationView> ref = null;
        public AnimatorListener(HPAnimationView animView) {
            ref = new WeakReference<>(animView);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            HPAnimationView animView = ref.get();
            if (animView != null) {
                // This also covers cancels made directly on the Lottie view, as in setVisibility,
                // which bypass cancelAnimation.
                animView.pausedOrCanceled = true;
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            HPAnimationView animView = ref.get();
            if (animView != null) {
                animView.onLottieAnimationEnd();
            }
        }
    }
}
