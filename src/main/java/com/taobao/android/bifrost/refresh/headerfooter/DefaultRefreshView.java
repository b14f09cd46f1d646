/*
 * Builds the shared row used by both the header and the footer. A vertical LinearLayout holds a
 * horizontal row with 12 dp padding above and below. The row contains a FrameLayout, where the
 * arrow TextView and a 28 dp CustomProgressBar overlap, followed by the state text 8 dp to its
 * right. Owners reach the three children through getters, and the color and distance setters
 * forward to them.
 */
package com.taobao.android.bifrost.refresh.headerfooter;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

final class DefaultRefreshView extends LinearLayout{

	private TextView mArrow;
	private CustomProgressBar mProgressbar;
	private TextView mRefreshState;
	private int mColor;

	public DefaultRefreshView(Context context, String arrowTxt) {
		super(context);
		// Default grey for the arrow and state text until setRefreshViewColor replaces it.
		mColor = Color.parseColor("#999999");
		init(context, arrowTxt);
	}

	private void init(Context context, String arrowTxt) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// dp values are multiplied by density and truncated to int: at density 3 the padding is 36
		// px, the bar 84 px and the margin 24 px; at 1.33 the 8 dp margin becomes 10 px.
		float screenDensity = dm.density;
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);

		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.HORIZONTAL);

		layout.setPadding(0,(int)(12*screenDensity),0,(int)(12*screenDensity));

		ViewGroup.LayoutParams logoParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		this.addView(layout, logoParams);

		// The arrow and progress bar share this FrameLayout and occupy the same spot, so owners
		// choose which one shows by toggling visibility.
		FrameLayout stateIconLayout = new FrameLayout(context);
		LayoutParams stateIconParams = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		layout.addView(stateIconLayout, stateIconParams);

		TextView arrow = new TextView(context);
		FrameLayout.LayoutParams arrow_Params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		arrow_Params.gravity = Gravity.CENTER;
		stateIconLayout.addView(arrow, arrow_Params);
		mArrow = arrow;
		mArrow.setIncludeFontPadding(false);
		mArrow.setTextColor(mColor);
		mArrow.setText(arrowTxt);

		CustomProgressBar progressBar = new CustomProgressBar(context);
		FrameLayout.LayoutParams progress_Params = new FrameLayout.LayoutParams((int)(28*screenDensity),(int)(28*screenDensity));
		progress_Params.gravity = Gravity.CENTER_VERTICAL;
		stateIconLayout.addView(progressBar, progress_Params);
		mProgressbar = progressBar;

		TextView refreshStateText = new TextView(context);
		// Initial text only; owners replace it through getRefreshStateText.
		refreshStateText.setText("下拉刷新");
		refreshStateText.setTextSize(12);
		refreshStateText.setTextColor(mColor);
		refreshStateText.setMaxLines(3);

		LayoutParams tipLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		tipLayoutParams.leftMargin = (int)(8*screenDensity);
		mRefreshState = refreshStateText;
		layout.addView(refreshStateText,tipLayoutParams);
	}

	/**
	 * Recolors only the bar, unlike setRefreshViewColor, which also recolors the arrow and state
	 * text.
	 */
	public void setProgressBarColor(int color) {

		if(mProgressbar != null) {
			mProgressbar.setPaintColor(color);
		}
	}

	public void setRefreshViewColor(int color) {
		if(mProgressbar != null) {
			mProgressbar.setPaintColor(color);
		}
		if(mRefreshState != null) {
			mRefreshState.setTextColor(color);
		}
		if(mArrow != null) {
			mArrow.setTextColor(color);
		}
	}

	/**
	 * Unlike the color setters, this has no null check and passes the flag straight to the bar's
	 * isInitShow.
	 */
	public void setProgressBarInitState(boolean isShow) {
		mProgressbar.isInitShow(isShow);
	}

	public TextView getArrow() {
		return mArrow;
	}

	public CustomProgressBar getProgressbar() {
		return mProgressbar;
	}

	public TextView getRefreshStateText() {
		return mRefreshState;
	}

	/**
	 * Forwards to the bar, the same call the header and footer make directly from their onMeasure.
	 */
	public void setPullDownDistance(int measuredHeight) {
		mProgressbar.setPullDownDistance(measuredHeight);
	}
}
