/*
 * Drives the view shown at the bottom of a pull-to-load list. It reuses a DefaultRefreshView
 * (progress bar, arrow and state text) for the loading phase and lays a separate centred tips
 * TextView over it for end states. The container calls onLoad when loading starts and onStop with
 * a status code when it ends, and mLoading links the two. Window attach and detach stop the
 * progress animation and then resume it if a load is still running.
 */
package com.taobao.android.bifrost.refresh.headerfooter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.android.bifrost.refresh.nested.PullRefreshLayout;
import com.taobao.ihomed.R;

public class DefaultLoadFooter extends FrameLayout implements PullRefreshLayout.ILoadView{

	/**
	 * Last code passed to onStop: 1 shows the finished text, 2 the failure text, 3 the no-more
	 * text; any other value leaves every view as it was.
	 */
	private int mStatus;

	/**
	 * True from onLoad until onStop; onAttachedToWindow reads it to resume an interrupted load.
	 */
	private boolean mLoading = false;

	private int mColor;
	/**
	 * Index order matters: updateFooterView and onLoad read entries 2 to 5 by position, while
	 * entries 0 and 1 are not read in this class.
	 */
	private String[] mRefreshTips;

	private DefaultRefreshView mRefreshHeadView;
	private TextView mTipsTextView;

	private CustomProgressBar mRefreshProgressView;
	private TextView mArrowTextView;
	private TextView mRefreshTipView;


	public DefaultLoadFooter(Context context) {
		super(context);
		mColor = Color.parseColor("#999999");
		mRefreshTips = new String[]{
				getContext().getString(R.string.uik_push_to_refresh),
				getContext().getString(R.string.uik_release_to_loading),
				getContext().getString(R.string.uik_push_loading),
				getContext().getString(R.string.uik_push_finished),
				getContext().getString(R.string.uik_load_failed),
				getContext().getString(R.string.uik_load_no_more)};
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		mRefreshHeadView = new DefaultRefreshView(context, "");
		// Hidden until onLoad, so an idle footer shows nothing.
		mRefreshHeadView.setVisibility(View.INVISIBLE);
		addView(mRefreshHeadView,lp);

		mTipsTextView = new TextView(context);
		FrameLayout.LayoutParams textViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textViewParams.gravity = Gravity.CENTER;
		mTipsTextView.setLayoutParams(textViewParams);
		mTipsTextView.setIncludeFontPadding(false);
		mTipsTextView.setTextSize(12);
		mTipsTextView.setGravity(Gravity.CENTER);
		mTipsTextView.setTextColor(mColor);
		mTipsTextView.setVisibility(View.GONE);
		addView(mTipsTextView);

		// These are the head view's own children, so changing them changes what the head view
		// draws.
		this.mArrowTextView = mRefreshHeadView.getArrow();
		this.mRefreshTipView = mRefreshHeadView.getRefreshStateText();
		this.mRefreshProgressView = mRefreshHeadView.getProgressbar();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Rerun on every measure pass so the progress bar always matches the footer's current
		// height.
		mRefreshProgressView.setPullDownDistance(getMeasuredHeight());
	}

	public void onStop(int status) {
		this.mLoading = false;
		this.mStatus = status;
		updateFooterView();
	}

	private void updateFooterView() {
		switch (mStatus) {
			// Finished: only the text changes and the spinner stops; the head view stays visible
			// with the finished text.
			case 1:
				mRefreshTipView.setText(mRefreshTips[3]);
				mRefreshProgressView.stopLoadingAnimation();
				break;
			case 2:
				mRefreshProgressView.stopLoadingAnimation();
				mArrowTextView.setVisibility(View.INVISIBLE);
				// Failure hides the whole head view so only the centred tips text remains.
				mRefreshHeadView.setVisibility(View.INVISIBLE);
				mTipsTextView.setVisibility(View.VISIBLE);
				mTipsTextView.setText(mRefreshTips[4]);
				break;
			case 3:
				mRefreshProgressView.stopLoadingAnimation();
				mArrowTextView.setVisibility(View.INVISIBLE);
				// Unlike status 2, only the arrow and state text are hidden, so the tips view is
				// brought to front to draw above the still-visible head view.
				mRefreshTipView.setVisibility(View.INVISIBLE);
				mTipsTextView.bringToFront();
				mTipsTextView.setVisibility(View.VISIBLE);
				mTipsTextView.setText(mRefreshTips[5]);
				setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	public boolean isLoading() {
		return mLoading;
	}

	public void onLoad() {
		this.mLoading = true;
		mRefreshHeadView.setVisibility(View.VISIBLE);
		mRefreshProgressView.setVisibility(View.VISIBLE);
		// Needed because status 3 hides the state text on its own, and a later load must show it
		// again.
		mRefreshTipView.setVisibility(View.VISIBLE);
		mTipsTextView.setVisibility(View.INVISIBLE);
		mRefreshProgressView.startLoadingAnimaton();
		mRefreshTipView.setText(mRefreshTips[2]);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the animation while off screen; onAttachedToWindow restarts it if mLoading is
		// still true.
		mRefreshProgressView.stopLoadingAnimation();
	}


	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(mLoading) {
			onLoad();
		}
	}

}
