/*
 * A SmartRefreshLayout pull-to-refresh header that shows a Lottie animation on a white background.
 * Every constructor chains to the three-argument one, which calls initView after super. initView
 * inflates the header layout, loads the refresh animation from assets and adds the layout at full
 * width and 50dp high. When the state becomes Refreshing, the animation loops indefinitely. Other
 * state changes are ignored, and onFinish only defers to the base class.
 */
package com.talvario.android.designerbusiness.smartrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieDrawable;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.taobao.ihomed.R;
import com.talvario.commonview.DesignerLottieAnimationView;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.LottieUtil;

public class DesignerRefreshHeader extends InternalAbstract implements RefreshHeader {

    private View headerView;
    private DesignerLottieAnimationView lottieAnimationView;

    public DesignerRefreshHeader(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        setBackgroundColor(Color.WHITE);
        // The layout is inflated without a parent, so the explicit layout params in addView below
        // set its size.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_refresh_header, null);
        lottieAnimationView = headerView.findViewById(R.id.lottieview);
        lottieAnimationView.setImageAssetsFolder("lottie/images");
        LottieUtil.loadFromAsset(context, lottieAnimationView, "lottie/refresh_header.json", false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimensionUtil.dpToPx(50));
        addView(headerView, layoutParams);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only Refreshing is handled. Entering any other state leaves the animation as it is.
        switch (newState) {
            case Refreshing:
                if (lottieAnimationView != null) {
                    // The repeat count is set before playing so the animation keeps looping for as
                    // long as the refresh lasts.
                    lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                    lottieAnimationView.playAnimation();
                }
                break;
        }
    }

    @NonNull
    @Override
    public View getView() {
        // The header draws itself, because initView adds the inflated content to this layout.
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    public DesignerRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * super must run first so that initView can add children to this view.
     */
    protected DesignerRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
