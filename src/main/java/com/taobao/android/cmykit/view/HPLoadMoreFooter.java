/*
 * Footer for loading more items: a looping animation shown while loading and a centered gray tip
 * text for end states. onLoad and onStop switch between the two. mLoading records whether a load
 * is in progress, so after a detach stops the animation, the next attach restarts it.
 */
package com.taobao.android.cmykit.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.homeai.view.HPAnimationView;
import com.taobao.homeai.view.LoadingViewUtil;
import com.taobao.ihomed.R;

public class HPLoadMoreFooter extends FrameLayout {

    private static final String TAG = "HPRefreshHeader";

    private boolean mLoading = false;

    private HPAnimationView animationView;
    private int mColor = Color.parseColor("#999999");

    /**
     * The field initializer can call getContext() because the super constructor has already run;
     * index 0 is the load-failed text and index 1 the no-more text.
     */
    private String[] mRefreshTips = {getContext().getString(R.string.uik_load_failed), getContext().getString(R.string.uik_load_no_more)};
    private TextView mTipsTextView;

    public HPLoadMoreFooter(@NonNull Context context) {
        super(context);
        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));

        animationView = LoadingViewUtil.getLoadingView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        animationView.setVisibility(View.INVISIBLE);
        addView(animationView, params);

        /* Init Animation*/
        animationView.setVisibility(View.INVISIBLE);

        mTipsTextView = new TextView(context);
        FrameLayout.LayoutParams tipsTextViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tipsTextViewParams.gravity = Gravity.CENTER;
        mTipsTextView.setIncludeFontPadding(false);
        mTipsTextView.setTextSize(12);
        mTipsTextView.setGravity(Gravity.CENTER);
        mTipsTextView.setTextColor(mColor);
        mTipsTextView.setVisibility(View.GONE);
        addView(mTipsTextView, tipsTextViewParams);
    }

    /**
     * 停止加载
     */
    public void onStop(int state) {
        // Every state stops the animation, but only 2 and 3 show a tip (index 0 and 1); any other
        // value leaves the tip as it was.
        animationView.cancelAnimation();
        animationView.setVisibility(View.INVISIBLE);
        mLoading = false;
        switch (state) {
            case 2:
                mTipsTextView.setVisibility(View.VISIBLE);
                mTipsTextView.setText(mRefreshTips[0]);
                break;
            case 3:
                mTipsTextView.setVisibility(View.VISIBLE);
                mTipsTextView.setText(mRefreshTips[1]);
                break;
            default:
                break;
        }
    }

    /**
     * 正在加载
     */

    public void onLoad() {
        // INVISIBLE keeps the tip's space; both children overlap in the frame, so the animation
        // shows in its place.
        mTipsTextView.setVisibility(View.INVISIBLE);
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
        animationView.loop(true);
        animationView.setSpeed(2);
        mLoading = true;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animationView.cancelAnimation();
        animationView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(mLoading){
            // Resumes an interrupted load on reattach, since onDetachedFromWindow cancels the
            // animation without clearing mLoading.
            onLoad();
        }
    }
}
