/*
 * Builds, in code, a vertical pull-to-refresh header holding one centered horizontal row. The row
 * holds a frame that stacks an icon label and a 28dp progress bar in the same slot, followed by a
 * status label that starts as 下拉刷新. The constructor builds the whole tree once and keeps the three
 * child views in fields. Afterwards the setters only recolor those views or forward values to the
 * progress bar, and the getters return the same views to callers that want to change their text or
 * visibility directly.
 */
package com.taobao.android.cmykit.view;

import com.taobao.android.bifrost.refresh.headerfooter.CustomProgressBar;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新降级Layout
 */
public class DownGradeRefreshView extends LinearLayout {

    /**
     * Default gray shared by the arrow and the status text; setRefreshViewColor recolors the child
     * views but leaves this field unchanged.
     */
    private int mColor = Color.parseColor("#999999");
    private TextView mArrow;
    private CustomProgressBar mProgressbar;
    private TextView mRefreshState;


    /**
     * The icon string becomes the text of the arrow TextView, and all fields are assigned before
     * the constructor returns.
     */
    public DownGradeRefreshView(Context context, String icon) {
        super(context);
        init(context, icon);
    }

    private void init(Context context, String icon) {
        // Every pixel size below is a dp value multiplied by density and truncated, e.g. 12dp at
        // density 3.0 gives 36px of top and bottom padding.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float screenDensity = dm.density;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(0, (int)(12*screenDensity), 0, (int)(12*screenDensity));
        ViewGroup.LayoutParams logoParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(layout, logoParams);

        // The FrameLayout overlaps the arrow and the progress bar, so both share one slot in the
        // row instead of sitting side by side.
        FrameLayout stateIconLayout = new FrameLayout(context);
        LayoutParams stateIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layout.addView(stateIconLayout, stateIconParams);

        TextView arrow = new TextView(context);
        FrameLayout.LayoutParams arrow_Params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        arrow_Params.gravity = Gravity.CENTER;
        stateIconLayout.addView(arrow, arrow_Params);
        mArrow = arrow;
        mArrow.setIncludeFontPadding(false);
        mArrow.setTextColor(mColor);
        mArrow.setText(icon);

        CustomProgressBar progressBar = new CustomProgressBar(context);
        // Fixed 28dp square, truncated by the cast, e.g. 28 × 2.75 = 77.0 gives 77px.
        FrameLayout.LayoutParams progress_Params = new FrameLayout.LayoutParams((int)(28*screenDensity), (int)(28*screenDensity));
        progress_Params.gravity = Gravity.CENTER_VERTICAL;
        stateIconLayout.addView(progressBar, progress_Params);
        mProgressbar = progressBar;

        //提示语
        TextView refreshStateText = new TextView(context);
        refreshStateText.setText("下拉刷新");
        refreshStateText.setTextSize(12);
        refreshStateText.setTextColor(mColor);
        refreshStateText.setMaxLines(3);
        LayoutParams tipLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // An 8dp gap separates the status text from the icon slot.
        tipLayoutParams.leftMargin = (int)(8*screenDensity);
        mRefreshState = refreshStateText;
        layout.addView(refreshStateText, tipLayoutParams);
    }

    public void setProgressBarColor(int color) {
        if (mProgressbar != null) {
            mProgressbar.setPaintColor(color);
        }
    }

    public void setRefreshViewColor(int color) {
        if (mProgressbar != null) {
            mProgressbar.setPaintColor(color);
        }

        if (mRefreshState != null) {
            mRefreshState.setTextColor(color);
        }

        if (mArrow != null) {
            mArrow.setTextColor(color);
        }
    }

    /**
     * Unlike the color setters this has no null check; it relies on init having assigned
     * mProgressbar in the constructor.
     */
    public void setProgressBarInitState(boolean isInitShow) {
        mProgressbar.isInitShow(isInitShow);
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
     * Forwards the distance straight to the progress bar; nothing is stored here.
     */
    public void setPullDownDistance(int pullDownDistance) {
        mProgressbar.setPullDownDistance(pullDownDistance);
    }
}
