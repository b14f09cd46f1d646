/*
 * Loading row at the end of a list that fires a load-more callback when reattached to the window.
 * It holds a 48dp-high layout with an animation view that starts hidden. The first attach only
 * arms the view; each later attach fires the listener if the animation view is not visible, then
 * shows it and plays it on repeat. Detach cancels the animation, and setLottieAnimationViewVis
 * lets callers hide it again so that the next attach loads more.
 */
package com.talvario.android.designerbusiness.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.taobao.ihomed.R;
import com.talvario.commonview.DesignerLottieAnimationView;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.LottieUtil;

public class RecyclerViewLoadingView extends RelativeLayout {
    private final Context context;
    private DesignerLottieAnimationView lottieAnimationView;
    private View loadingview;
    private TalvarioRecyclerView.OnLoadMoreListner listner;
    /**
     * False until the first attach, which is consumed without loading or animating.
     */
    private boolean enable;

    public RecyclerViewLoadingView(Context context) {
        this(context, null);
    }

    public RecyclerViewLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void initView() {
        // Inflated without a parent; the params below fix the height at 48dp.
        loadingview = LayoutInflater.from(context).inflate(R.layout.layout_refresh_footer, null);
        lottieAnimationView = loadingview.findViewById(R.id.lottieview);
        lottieAnimationView.setImageAssetsFolder("lottie/images");
        lottieAnimationView.setVisibility(GONE);
        LottieUtil.loadFromAsset(context, lottieAnimationView,"lottie/loading.json",false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtil.dpToPx(48.0F));
        addView(loadingview, layoutParams);
    }


    public void setOnLoadMoreListener(TalvarioRecyclerView.OnLoadMoreListner listner) {
        this.listner = listner;
    }

    public void setLottieAnimationViewVis(int vis) {
        if (lottieAnimationView != null) {
            lottieAnimationView.setVisibility(vis);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Trace: attach 1 sets enable and returns; attach 2 with the animation view GONE calls
        // onLoadMore, then shows and loops it; attach 3 with it still VISIBLE only restarts the
        // animation.
        if (!enable) {
            enable = true;
            return;
        }
        if (lottieAnimationView != null && lottieAnimationView.getVisibility() != VISIBLE) {
            if (listner != null) {
                listner.onLoadMore();
            }

        }
        if (lottieAnimationView != null) {
            lottieAnimationView.setVisibility(VISIBLE);
            lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
            lottieAnimationView.playAnimation();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lottieAnimationView != null) {
            // Stops the infinite repeat while the view is off the window.
            lottieAnimationView.cancelAnimation();
        }
    }

    public void setHomeShow(boolean show) {
        // Same cast as in the footer view, valid because initView added the view with
        // RelativeLayout params; only true adds the 90dp margin.
        if (show) {
            LayoutParams layoutParams = (LayoutParams) loadingview.getLayoutParams();
            layoutParams.bottomMargin = DimensionUtil.dpToPx(90.0F);
        }
    }
}
