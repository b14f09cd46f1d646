/*
 * Contract for the home-page tip view: set text at once, or show it with a countdown whose end,
 * success flag and text go to a listener.
 */
package com.taobao.android.shake.ui;

/**
 *
 * 首页tip相关
 *
 *
 */
public interface ShakeHomePageTipViewDelegate {

	void setText(String text, double delaySeconds, OnCountDownFinishListener listener);

	void setText(String text);

	public static interface OnCountDownFinishListener {

		public void onCountDownFinish(boolean success, String text);

	}

}
