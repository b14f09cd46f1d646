/*
 * Footer that shows one of four looks through setViewState: hidden, a spinner from the shared
 * loading kit, a no-more text, or a failed text. Construction inflates the layout into this view,
 * finds the two texts, the spinner frame and the placeholder, adds a 20dp spinner, and starts
 * hidden. Each state change first stops the spinner, then sets visibilities, and only the loading
 * state starts it again. Repeating the current state does nothing, so callers may report the same
 * state many times.
 */
package com.talvario.designerdxc.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talvario.commonview.CommonWidgetManager;
import com.talvario.commonview.interf.ILoadingUIKit;
import com.talvario.designerdxc.R;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.utils.DimensionUtil;
import com.taobao.android.dxcontainer.loadmore.IDXContainerLoadMoreView;

/**
 * 加载更多
 */
public class TalvarioLoadMoreView extends RelativeLayout implements IDXContainerLoadMoreView {

    private TextView tv_noMore;
    private TextView tv_failed;
    private FrameLayout loadingContainer;

    private View viewPlaceholder;

    /**
     * Holds the last state passed to setViewState. Its default of 0 matches the hidden look set at
     * construction.
     */
    private int currentState;
    private View rootView;
    private boolean homeShow;
    private TalvarioLayoutContainer layoutContainer;
    private ILoadingUIKit loadingUIKit;

    public TalvarioLoadMoreView(Context context, boolean homeShow, TalvarioLayoutContainer layoutContainer) {
        this(context, null);
        this.homeShow = homeShow;
        this.layoutContainer = layoutContainer;
        // initView ran before homeShow was set, so apply the placeholder visibility here
        viewPlaceholder.setVisibility(homeShow ? View.VISIBLE : View.GONE);
    }

    public TalvarioLoadMoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TalvarioLoadMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With this view as the parent, the layout is attached and inflate returns this view
        // itself. So rootView and this are the same object, and hiding rootView hides the whole
        // footer.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_loadmore_view, this);
        tv_noMore = rootView.findViewById(R.id.tv_nomore);
        tv_failed = rootView.findViewById(R.id.tv_failed);
        viewPlaceholder = rootView.findViewById(R.id.placeholder);
        initLoadingFooter(context);
        rootView.setVisibility(View.GONE);

        // During construction this still reads the field default of false, so this branch never
        // shows the placeholder.
        if (homeShow) {
            viewPlaceholder.setVisibility(View.VISIBLE);
        } else {
            viewPlaceholder.setVisibility(View.GONE);
        }

    }

    private void initLoadingFooter(Context context) {
        loadingContainer = rootView.findViewById(R.id.flLoadingContainer);
        loadingUIKit = CommonWidgetManager.getLoadingUIKit();
        // The kit may return no view. The frame then stays empty, and setViewState only toggles
        // its visibility.
        View view = loadingUIKit.createSizedView(context, DimensionUtil.dip2px(20), DimensionUtil.dip2px(20));
        if (view != null) {
            loadingContainer.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void setViewState(String name, int state) {
        // Example: a first call with state 0 returns here at once, because currentState already
        // defaults to 0 and the footer is already hidden.
        if (currentState == state) {
            return;
        }
        currentState = state;
        // Stopping before every change means leaving the loading state always halts the spinner.
        stopLoading();
        // A state outside 0 to 3 still updates currentState and stops the spinner, but leaves
        // every visibility as it was.
        switch (currentState) {
            case 3:
                //展示loadingFailedUI
                rootView.setVisibility(View.VISIBLE);
                tv_failed.setVisibility(View.VISIBLE);
                loadingContainer.setVisibility(GONE);
                tv_noMore.setVisibility(View.GONE);
                break;
            case 1:
                //展示loadingUI
                rootView.setVisibility(View.VISIBLE);
                tv_failed.setVisibility(View.GONE);
                loadingContainer.setVisibility(VISIBLE);
                tv_noMore.setVisibility(View.GONE);
                startLoading();
                break;
            case 2:
                //展示loadingFinishedUI
                rootView.setVisibility(View.VISIBLE);
                tv_failed.setVisibility(View.GONE);
                loadingContainer.setVisibility(GONE);
                tv_noMore.setVisibility(View.VISIBLE);
                break;
            case 0:
                //隐藏loadingUI
                rootView.setVisibility(View.GONE);
                break;
        }
    }

    private void startLoading() {
        if (loadingUIKit != null) {
            loadingUIKit.startLoading();
        }
    }

    private void stopLoading() {
        if (loadingUIKit != null) {
            loadingUIKit.stopLoading();
        }
    }

}
