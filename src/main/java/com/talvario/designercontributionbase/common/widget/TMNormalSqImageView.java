/*
 * Measures the view as a square whenever its width is fixed and its height is not, and otherwise
 * uses the parent class's measuring.
 */
package com.talvario.designercontributionbase.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class TMNormalSqImageView extends TUrlImageView {
	public TMNormalSqImageView(Context context) {
		super(context);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// The height copies the exact width and only shrinks to fit an AT_MOST limit: a width of
		// 300 exactly with AT_MOST 200 gives 300x200, and with UNSPECIFIED gives 300x300.
		if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
			final int width = MeasureSpec.getSize(widthMeasureSpec);
			final int height = heightMode == MeasureSpec.AT_MOST ? Math.min(width,
					MeasureSpec.getSize(heightMeasureSpec)) : width;
			setMeasuredDimension(width,height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public TMNormalSqImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TMNormalSqImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
