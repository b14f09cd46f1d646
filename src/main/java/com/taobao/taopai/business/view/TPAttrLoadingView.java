/*
 * Loading indicator that adds one icon image to itself when constructed and spins it a full turn
 * per second, linearly and without end, until the view is detached.
 */
package com.taobao.taopai.business.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.taobao.ihomed.R;

public class TPAttrLoadingView extends RelativeLayout {

    ObjectAnimator rot;

    public TPAttrLoadingView(Context context) {
        super(context);
        initView();
    }

    public TPAttrLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TPAttrLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21.
     */
    public TPAttrLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView(){
        TPAttrImageView mTPAttrImageView = new TPAttrImageView(getContext());
        mTPAttrImageView.setImageResource(R.drawable.taopai_loading_icon);
        addView(mTPAttrImageView);
        rot = ObjectAnimator.ofFloat(mTPAttrImageView, "rotation", 0, 359);
        rot.setDuration(1000);
        rot.setInterpolator(new LinearInterpolator());
        // -1 is ValueAnimator.INFINITE.
        rot.setRepeatCount(-1);
        rot.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator is started only in the constructors, so once cancelled here it does not
        // restart if the view is attached again.
        if (rot != null) {
            rot.cancel();
        }
    }
}
