/*
 * Shows load-more progress by overlaying a DownGradeRefreshView header (arrow, state text,
 * progress bar) and a centered tips TextView in one FrameLayout. Callers call onLoad when a page
 * load begins and onStop with a status code when it ends. updateFooterView then picks which
 * children show and which tip they carry. The mLoading flag is shared with the window callbacks so
 * that a load in progress restores its views and animation on reattach.
 */
package com.taobao.android.cmykit.view;

import com.taobao.android.bifrost.refresh.headerfooter.CustomProgressBar;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.ihomed.R;

public class DownGradeLoadMoreFooter extends FrameLayout {

    /**
     * Status codes for onStop; any other value leaves the children unchanged.
     */
    private final int LOAD_STATUS_FINISH = 1;
    private final int LOAD_STATUS_FAILED = 2;
    private final int LOAD_STATUS_OVER = 3;

    private int mStatus;
    /**
     * Set by onLoad and cleared by onStop; onAttachedToWindow reads it.
     */
    private boolean mLoading = false;

    private DownGradeRefreshView mRefreshHeadView;
    private TextView mArrowTextView;
    private TextView mRefreshTipView;
    private CustomProgressBar mRefreshProgressView;
    private TextView mTipsTextView;

    private int mColor = Color.parseColor("#999999");
    private String[] mRefreshTips;

    public DownGradeLoadMoreFooter(Context context) {
        super(context);
        // Used by position: 2 while loading, 3 on finish, 4 on failure, 5 when no more data.
        mRefreshTips = new String[] {
            getContext().getString(R.string.uik_push_to_refresh), 
            getContext().getString(R.string.uik_release_to_loading),
            getContext().getString(R.string.uik_push_loading), 
            getContext().getString(R.string.uik_push_finished), 
            getContext().getString(R.string.uik_load_failed), 
            getContext().getString(R.string.uik_load_no_more)
        };
        
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams 
        params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        
        mRefreshHeadView = new DownGradeRefreshView(context, "");
        mRefreshHeadView.setVisibility(View.VISIBLE);
        addView(mRefreshHeadView, params);
        
        mTipsTextView = new TextView(context);
        FrameLayout.LayoutParams tipsTextViewParams 
        = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tipsTextViewParams.gravity = Gravity.CENTER;
        mTipsTextView.setLayoutParams(tipsTextViewParams);
        mTipsTextView.setIncludeFontPadding(false);
        mTipsTextView.setTextSize(12);
        mTipsTextView.setGravity(Gravity.CENTER);
        mTipsTextView.setTextColor(mColor);
        mTipsTextView.setVisibility(View.GONE);
        // Both children sit at center in the same FrameLayout, so the tips view overlaps the
        // header instead of stacking below it.
        addView(mTipsTextView);
        
        mArrowTextView = mRefreshHeadView.getArrow();
        mRefreshTipView = mRefreshHeadView.getRefreshStateText();
        mRefreshProgressView = mRefreshHeadView.getProgressbar();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This runs after super so that getMeasuredHeight holds this pass's height, which is
        // handed to the progress bar as its pull-down distance.
        mRefreshProgressView.setPullDownDistance(getMeasuredHeight());
    }

    public void onStop(int status) {
        mLoading = false;
        mStatus = status;
        updateFooterView();
    }

    private void updateFooterView() {
        
        switch (mStatus) {
            case LOAD_STATUS_FINISH:
                mRefreshTipView.setText(mRefreshTips[3]);
                mRefreshProgressView.stopLoadingAnimation();
                break;
            // On failure the whole header is hidden and the tip takes its place; onLoad shows the
            // header again.
            case LOAD_STATUS_FAILED:
                mRefreshProgressView.stopLoadingAnimation();
                mArrowTextView.setVisibility(View.INVISIBLE);
                mRefreshHeadView.setVisibility(View.INVISIBLE);
                mTipsTextView.setVisibility(View.VISIBLE);
                mTipsTextView.setText(mRefreshTips[4]);
                break;
            // Here the header stays visible with its arrow and text hidden, so bringToFront puts
            // the tips view above it in drawing order.
            case LOAD_STATUS_OVER:
                mRefreshProgressView.stopLoadingAnimation();
                mArrowTextView.setVisibility(View.INVISIBLE);
                mRefreshTipView.setVisibility(View.INVISIBLE);
                mTipsTextView.bringToFront();
                mTipsTextView.setVisibility(View.VISIBLE);
                mTipsTextView.setText(mRefreshTips[5]);
                setVisibility(View.VISIBLE);
                break;
        }
    }

    public void onLoad() {
        mLoading = true;
        mRefreshHeadView.setVisibility(View.VISIBLE);
        mRefreshProgressView.setVisibility(View.VISIBLE);
        mRefreshTipView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the tips view's space in the layout; the arrow's visibility is not
        // changed here.
        mTipsTextView.setVisibility(View.INVISIBLE);
        mRefreshProgressView.startLoadingAnimaton();
        mRefreshTipView.setText(mRefreshTips[2]);
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mLoading is not cleared here, so onAttachedToWindow can restart the animation.
        mRefreshProgressView.stopLoadingAnimation();
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Replays onLoad if a load had not reached onStop before the view was detached.
        if(mLoading) {
            onLoad();
        }
    }
}
