/*
 * Pull-to-refresh header for NestedRefreshLayout, built from a DownGradeRefreshView with a down
 * arrow. The layout reports drags through onPull, finger release through onPullActionUp, and
 * refresh start and end through doRefresh and stop. onPull drives the progress bar and swaps the
 * tip between pull and release texts at the threshold, where the arrow shrinks and fades. mOffset
 * and mTotal keep the last pull for onPullActionUp, and mNeedAnimation, cleared once the fade
 * starts and set again in stop, limits the fade to one per cycle.
 */
package com.taobao.android.cmykit.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.homeai.view.refresh.NestedRefreshLayout;
import com.taobao.ihomed.R;

public class DownGradeRefreshHeader extends FrameLayout implements NestedRefreshLayout.IRefreshView {
  
    private DownGradeRefreshView mRefreshHeadView;
    private TextView mArrowTextView;
    private TextView mRefreshTipView;
    private CustomProgressBar mRefreshProgressView;
    /**
     * Built on the first fade and reused; stop and doRefresh cancel it.
     */
    private ObjectAnimator mFadeAnimationSet;
    private boolean mNeedAnimation = true;
    /**
     * Index 0 pull, 1 release, 2 refreshing, 3 finished; this field initializer runs after
     * super(context), so getContext() is already valid.
     */
    private String[] mRefreshTips = {
        getContext().getString(R.string.uik_pull_to_refresh),
        getContext().getString(R.string.uik_release_to_refresh), 
        getContext().getString(R.string.uik_refreshing),
        getContext().getString(R.string.uik_refresh_finished)
    };

    private int mOffset;
    private int mTotal;

    public DownGradeRefreshHeader(Context context) {
        super(context);
        
        FrameLayout.LayoutParams 
        params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mRefreshHeadView = new DownGradeRefreshView(context, "\u2193");
        addView(mRefreshHeadView ,params);
        mRefreshTipView = mRefreshHeadView.getRefreshStateText();
        mRefreshProgressView = mRefreshHeadView.getProgressbar();
        mArrowTextView = mRefreshHeadView.getArrow();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mRefreshProgressView.setPullDownDistance(getMeasuredHeight());
    }

    private void startArrowAnim() {
        // onPull calls this on every move past the threshold, so both checks are needed to avoid
        // restarting the fade on each event.
        if ((mFadeAnimationSet == null || !mFadeAnimationSet.isRunning()) && mNeedAnimation) { // 箭头消失动画在 stop() 之前只播放一次
            if (mFadeAnimationSet == null) {
                PropertyValuesHolder 
                pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f);
                PropertyValuesHolder 
                pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f);
                PropertyValuesHolder 
                pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
                mFadeAnimationSet = ObjectAnimator.ofPropertyValuesHolder(
                        mArrowTextView, pvhScaleX, pvhScaleY, pvhAlpha);
                mFadeAnimationSet.setInterpolator(new AccelerateDecelerateInterpolator());
                mFadeAnimationSet.setDuration(350);
            }
            mFadeAnimationSet.start();
        }

    }
    
    /**
     * A cancelled or finished fade leaves the arrow shrunken and transparent, so scale and alpha
     * are reset before showing it.
     */
    private void showArrow() {
        mArrowTextView.setScaleX(1f);
        mArrowTextView.setScaleY(1f);
        mArrowTextView.setAlpha(1f);
        mArrowTextView.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void stop() {
        mNeedAnimation = true;
        mRefreshTipView.setText(mRefreshTips[3]); // 刷新结束
        if (mFadeAnimationSet != null) {
            mFadeAnimationSet.cancel();
        }
        
        // The 300 ms delay keeps the finished text on screen briefly before the tip, arrow and
        // progress animation are cleared.
        postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshProgressView.stopLoadingAnimation();
                    mRefreshTipView.setVisibility(View.INVISIBLE);
                    mArrowTextView.setVisibility(View.INVISIBLE);
                }
            }, 300);
    }
    
    @Override
    public void doRefresh() {
        // Cancel a fade still running so the arrow does not keep animating into the refreshing
        // state.
        if(mFadeAnimationSet != null) {
            mFadeAnimationSet.cancel();
        }
        mRefreshProgressView.startLoadingAnimaton();
        mRefreshTipView.setText(mRefreshTips[2]); // 正在刷新
        mRefreshTipView.setVisibility(View.VISIBLE);
        mArrowTextView.setVisibility(View.INVISIBLE);
    }
    
    @Override
    public void onPull(int offset, int total, int overPull) {

        mOffset = offset;
        mTotal = total;
        // The progress bar follows the raw offset on every event, below and above the threshold.
        mRefreshProgressView.changeProgressBarState(offset);
        mRefreshTipView.setVisibility(View.VISIBLE);
        mArrowTextView.setVisibility(View.VISIBLE);
        // With total 100, offset 60 shows the full arrow and pull text, while offset 120 switches
        // to release text and starts the one-time fade.
        if (offset < total) { // 下拉不超过阀值
            showArrow();
            if (!TextUtils.equals(mRefreshTipView.getText(), mRefreshTips[0])) { // 下拉刷新
                mRefreshTipView.setText(mRefreshTips[0]);
            }
        } else if (offset >= total) { // 下拉完全拖出HeaderView
            if (!TextUtils.equals(mRefreshTipView.getText(), mRefreshTips[1])) { // 释放刷新
                mRefreshTipView.setText(mRefreshTips[1]);
            }
            startArrowAnim();
            mNeedAnimation = false;
        }
    }

    @Override
    public void onPullActionUp(boolean canRefresh) {
        // A release short of the threshold, or one the layout will not refresh, resets at once via
        // stop(); with offset 60 and total 100 this happens even when canRefresh is true.
        if (mOffset < mTotal || !canRefresh) {
            stop();
        }
    }

   
}
