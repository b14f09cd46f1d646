/*
 * Draws the header of a pull-to-refresh container and reacts to the container's pull, refresh and
 * stop callbacks. Pull progress switches the tip text between the pull and release prompts and
 * fades the arrow away once the pull passes the refresh distance. doRefresh swaps the arrow for a
 * spinning progress bar. stop shows the finished text and hides the spinner, text and arrow 300 ms
 * later. One lazily built animator drives the arrow fade, and every path that resets the arrow
 * cancels it first.
 */
package com.taobao.android.bifrost.refresh.headerfooter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.android.bifrost.refresh.nested.NestedRefreshLayout;
import com.taobao.ihomed.R;

public class DefaultRefreshHeader extends FrameLayout implements NestedRefreshLayout.IRefreshView {

	private DefaultRefreshView mRefreshHeadView;
	private CustomProgressBar mRefreshProgressView;
	private TextView mArrowTextView;
	private boolean mNeedAnimation = true;
	private ObjectAnimator mFadeAnimationSet;
	/**
	 * Last offset and threshold passed to onPull.
	 */
	private int mOffset;
	private int mTotal;
	private String[] mRefreshTips;

	private TextView mRefreshTipView;

	public DefaultRefreshHeader(Context context) {
		super(context);
		mRefreshTips = new String[]{
				getContext().getString(R.string.uik_pull_to_refresh),
				getContext().getString(R.string.uik_release_to_refresh),
				getContext().getString(R.string.uik_refreshing),
				getContext().getString(R.string.uik_refresh_finished)};
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		// All child views come from this view and are cached in the fields below.
		mRefreshHeadView = new DefaultRefreshView(context, "↓");
		addView(mRefreshHeadView,lp);
		this.mRefreshTipView = mRefreshHeadView.getRefreshStateText();
		this.mRefreshProgressView = mRefreshHeadView.getProgressbar();
		this.mArrowTextView = mRefreshHeadView.getArrow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mRefreshProgressView.setPullDownDistance(getMeasuredHeight());
	}

	private void startArrowAnim() {

		// Starts only when the animator is absent or idle; onPull calls this on every move past
		// the threshold, and restarting each time would replay the fade from full size.
		if(mFadeAnimationSet == null || !mFadeAnimationSet.isRunning()) {
			if(mFadeAnimationSet == null) {
				PropertyValuesHolder pvh_scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f);
				PropertyValuesHolder pvh_scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f);
				PropertyValuesHolder pvh_alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
				mFadeAnimationSet = ObjectAnimator.ofPropertyValuesHolder(mArrowTextView,pvh_scaleX, pvh_scaleY, pvh_alpha);
				mFadeAnimationSet.setInterpolator(new AccelerateDecelerateInterpolator());
				mFadeAnimationSet.setDuration(350);
			}
			mFadeAnimationSet.start();
		}
	}

	private void showArrow() {
		// The fade leaves the arrow at scale 0 and alpha 0, and cancel keeps those values, so they
		// are restored before showing it again.
		mArrowTextView.setScaleX(1f);
		mArrowTextView.setScaleY(1f);
		mArrowTextView.setAlpha(1f);
		mArrowTextView.setVisibility(View.VISIBLE);
	}

	@Override
	public void stop() {
		// The finished text shows at once, while the 300 ms delay below keeps it on screen before
		// the header clears.
		mRefreshTipView.setText(mRefreshTips[3]);
		if(mFadeAnimationSet != null) {
			mFadeAnimationSet.cancel();
		}
		// The runnable runs after 300 ms even if a new pull has begun by then, and it hides the
		// tip and arrow again.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				mRefreshProgressView.stopLoadingAnimation();
				mRefreshTipView.setVisibility(View.INVISIBLE);
				mArrowTextView.setVisibility(View.INVISIBLE);
			}
		},300);

	}

	@Override
	public void doRefresh() {
		if(mFadeAnimationSet != null) {
			mFadeAnimationSet.cancel();
		}
		// While refreshing, the spinner replaces the arrow and the text shows the refreshing
		// state.
		mRefreshProgressView.startLoadingAnimaton();
		mRefreshTipView.setText(mRefreshTips[2]);
		mRefreshTipView.setVisibility(View.VISIBLE);
		mArrowTextView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onPull(int offset, int total, int overPull) {
		mOffset = offset;
		mTotal = total;
		mRefreshTipView.setVisibility(View.VISIBLE);
		mArrowTextView.setVisibility(View.VISIBLE);
		// 如果是下拉操作，显示下拉提示
		if(overPull < 0) {
			if(mFadeAnimationSet != null) {
				mFadeAnimationSet.cancel();
			}
			showArrow();
			// Sets the text only when it differs, so repeated pull events don't reset the same
			// string.
			if(!TextUtils.equals(mRefreshTipView.getText(), mRefreshTips[0])) {
				mRefreshTipView.setText(mRefreshTips[0]);
			}
			// 如果超过刷新距离，显示松开刷新提示
		}else if(offset >= total) {
			if(!TextUtils.equals(mRefreshTipView.getText(), mRefreshTips[1])) {
				mRefreshTipView.setText(mRefreshTips[1]);
			}
			startArrowAnim();
		}
	}

	@Override
	public void onPullActionUp() {

		if(mOffset < mTotal) {
		}
	}
}
