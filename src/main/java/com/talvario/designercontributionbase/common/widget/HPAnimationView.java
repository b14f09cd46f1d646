package com.talvario.designercontributionbase.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.taobao.orange.OrangeConfig;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * 通过动画文件名或json数据来播放Lottie动画
 */
public class HPAnimationView extends FrameLayout {

	private static final String TAG = HPAnimationView.class.getSimpleName();

	private boolean autoPlay = false;
	private String animationName = "";
	private JSONObject animationJson = null;
	private boolean pausedOrCanceled = false;
	private long loopDelay;
	private float durationFrames;
	private LoopRunnable loopRunnable;

	private boolean loop;

	protected LottieAnimationView lottieAnimationView;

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

	/**
	 * The switch is read from the "animation_kit_switch" config group, keyed by animation name.
	 * Any value other than exactly "true" disables it and hides both this view and the inner view.
	 * If the lookup throws, the default "true" keeps it enabled.
	 */
	private boolean checkAnimationEnable(String animationName) {
		boolean animationEnable;
		String animEnable = "true";
		try {
			animEnable = OrangeConfig.getInstance().getConfig("animation_kit_switch", animationName, "true");
		} catch (Exception e) {
			e.printStackTrace();
		}

		animationEnable = "true".equals(animEnable);
		if (animationEnable) {
			setVisibility(View.VISIBLE);
			lottieAnimationView.setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
			lottieAnimationView.setVisibility(View.GONE);
		}
		return animationEnable;
	}

	private void init() {
		lottieAnimationView = new LottieAnimationView(getContext());
		addView(lottieAnimationView);
		loopRunnable = new LoopRunnable(this);

		lottieAnimationView.addAnimatorListener(new ViewAnimatorListener(this));
	}

	/**
	 * Animator fires onAnimationEnd after a cancel as well. pausedOrCanceled, which is set in
	 * onAnimationCancel, stops such an end from posting another loop.
	 */
	private void onLottieAnimationEnd() {
		if (loop && !pausedOrCanceled) {
			postDelayed(loopRunnable, loopDelay);
		}
	}

	/**
	 * Used by the loop runnable, so repeats skip the config switch check.
	 */
	private void playAnimationWithoutCheck() {
		lottieAnimationView.playAnimation();
		this.pausedOrCanceled = false;
	}

	private void resumeReverseAnimation() {
		this.pausedOrCanceled = false;
	}

	/**
	 * Writes the inner view's private "autoPlay" field by reflection. If that field does not
	 * exist, only a stack trace is printed and the value is not applied.
	 */
	private void setupAutoPlay() {
		try {
			Field autoPlayField = lottieAnimationView.getClass().getDeclaredField("autoPlay");
			autoPlayField.setAccessible(true);
			autoPlayField.set(lottieAnimationView, autoPlay);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns whether or not any animators for this view are running.
	 */
	public boolean isAnimating() {
		return lottieAnimationView.isAnimating();
	}

	/**
	 * Get the duration of the currently loaded composition.
	 */
	public long getDuration() {
		return lottieAnimationView.getDuration();
	}

	public float getDurationFrames() {
		return durationFrames;
	}

	/**
	 * Allow or disallow hardware acceleration.
	 */
	public void setHardwareEnable(boolean enable) {
		if (lottieAnimationView.isHardwareAccelerated() && enable) {
			lottieAnimationView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} else {
			lottieAnimationView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	/**
	 * Get the currently rendered progress value.
	 */
	public float getProgress() {
		return lottieAnimationView.getProgress();
	}

	/**
	 * Only records the animation json; the composition is not loaded here.
	 */
	public void setAnimation(JSONObject animationJson, OnCompositionLoadedListener listener) {
		this.animationJson = animationJson;
	}

	public void setAnimation(String animationName) {
		if (!TextUtils.isEmpty(animationName)) {
			this.animationName = animationName;

			lottieAnimationView.setAnimation(animationName);
		}
	}

	/**
	 * Sets the autoPlay field of the underlying lottie view via reflection.
	 */
	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
		setupAutoPlay();
	}

	/**
	 * Sets the folder the animation's images are read from; empty values are ignored.
	 */
	public void setImageAssetsFolder(String imageAssetsFolder) {
		if (!TextUtils.isEmpty(imageAssetsFolder)) {
			lottieAnimationView.setImageAssetsFolder(imageAssetsFolder);
		}
	}

	/**
	 * When looping, repeatDelay will specify the number of milliseconds to wait until starting the next loop.
	 */
	public void setLoopDelay(long repeatDelay) {
		// Negative delays are clamped, e.g. -50 becomes 0.
		if (repeatDelay < 0) {
			repeatDelay = 0;
		}

		this.loopDelay = repeatDelay;
	}

	/**
	 * Sets the current progress to the specified value.
	 */
	public void setProgress(@FloatRange(from = 0.0, to = 1.0) float progress) {
		lottieAnimationView.setProgress(progress);
	}

	/**
	 * Set the playback speed.
	 * <p>
	 * If you want "pause" or "resume" functionality, use {@link #pauseAnimation()}  and {@link #resumeAnimation()}.
	 */
	public void setSpeed(int speed) {
		lottieAnimationView.setSpeed(speed);
	}

	/**
	 * 暂停
	 */
	public void pauseAnimation() {
		// Raising the flag first means a pending end callback will not post the next loop.
		this.pausedOrCanceled = true;
		lottieAnimationView.pauseAnimation();
		removeCallbacks(loopRunnable);
	}

	/**
	 * Plays the animation if the named animation is enabled in the config, or if animation json was set.
	 */
	public void playAnimation() {
		// A non-empty animation name takes precedence and is gated by the config switch. JSON is
		// played without that check. With neither set, nothing plays.
		if (!TextUtils.isEmpty(animationName)) {
			if (checkAnimationEnable(animationName)) {
				lottieAnimationView.playAnimation();
				this.pausedOrCanceled = false;
			}
		} else if (animationJson != null) {
			lottieAnimationView.playAnimation();
			this.pausedOrCanceled = false;
		}
	}

	public void resumeAnimation() {
		lottieAnimationView.resumeAnimation();
		this.pausedOrCanceled = false;
	}

	public void reverseAnimation() {
	}

	/**
	 * Plays the animation from startFrame to endFrame.
	 */
	public void playSegmentWithFrame(int startFrame, int endFrame) {
		lottieAnimationView.setMinAndMaxFrame(startFrame, endFrame);
		lottieAnimationView.playAnimation();
	}

	/**
	 * Plays the animation between the given min and max progress.
	 */
	public void playSegment(int startProgress, int endProgress) {
		lottieAnimationView.setMinAndMaxProgress(startProgress, endProgress);
		lottieAnimationView.playAnimation();
	}

	/**
	 * Reset Animation Progress Info.
	 */
	public void reset() {
		// A non-positive durationFrames uses Integer.MAX_VALUE as the max frame, lifting any limit
		// left by playSegmentWithFrame.
		lottieAnimationView.setMinAndMaxFrame(0, durationFrames <= 0 ? Integer.MAX_VALUE : (int) durationFrames);
		this.setProgress(0);
		cancelAnimation();
	}

	/**
	 * Cancels an animation in progress.
	 */
	public void cancelAnimation() {
		lottieAnimationView.cancelAnimation();
		this.pausedOrCanceled = true;
		removeCallbacks(loopRunnable);
	}

	/**
	 * Add an animator update listener to the underlying {@link ValueAnimator}.
	 */
	public void addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
		lottieAnimationView.addAnimatorUpdateListener(listener);
	}

	/**
	 * Remove an animator update listener.
	 */
	public void removeUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
		lottieAnimationView.removeUpdateListener(listener);
	}

	/**
	 * Add an animator listener to the underlying {@link ValueAnimator}.
	 */
	public void addAnimatorListener(Animator.AnimatorListener listener) {
		lottieAnimationView.addAnimatorListener(listener);
	}

	/**
	 * Remove an animator listener.
	 */
	public void removeAnimatorListener(Animator.AnimatorListener listener) {
		lottieAnimationView.removeAnimatorListener(listener);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);

		// Hiding cancels the inner animation. Becoming VISIBLE does not restart it, so
		// playAnimation must be called again.
		if (visibility == View.GONE || visibility == View.INVISIBLE) {
			lottieAnimationView.cancelAnimation();
			lottieAnimationView.clearAnimation();
			lottieAnimationView.setVisibility(visibility);
		}
	}

	public void loop(boolean loop) {
		this.loop = loop;
	}

	@Override
	protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
		// Only this view's own visibility changes cancel, not those of its ancestors.
		if (changedView.equals(this) && (visibility == INVISIBLE || visibility == GONE)) {
			this.cancelAnimation();
		}
	}

	/**
	 * Held weakly so a delayed post does not keep the view alive. If the view is collected, run
	 * does nothing.
	 */
	private static class LoopRunnable implements Runnable {

		WeakReference<HPAnimationView> viewRef = null;

		public LoopRunnable(HPAnimationView view) {
			viewRef = new WeakReference<>(view);
		}

		@Override
		public void run() {
			HPAnimationView view = viewRef.get();
			if (view != null) {
				view.playAnimationWithoutCheck();
			}
		}
	}

	/**
	 * Weak reference for the same reason as LoopRunnable. Callbacks after collection are ignored.
	 */
	private static class ViewAnimatorListener extends AnimatorListenerAdapter {

		WeakReference<HPAnimationView> viewRef = null;

		public ViewAnimatorListener(HPAnimationView view) {
			viewRef = new WeakReference<>(view);
		}

		@Override
		public void onAnimationCancel(Animator animator) {
			super.onAnimationCancel(animator);
			HPAnimationView view = viewRef.get();
			if (view != null) {
				view.pausedOrCanceled = true;
			}
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			HPAnimationView view = viewRef.get();
			if (view != null) {
				view.onLottieAnimationEnd();
			}
		}
	}

}
