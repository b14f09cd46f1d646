/*
 * A footer view for paged lists that shows one of four load-more states: hidden, loading, no more
 * data, or load failed. Every constructor ends in the three-argument one. It inflates the layout
 * into this view, looks up the children, adds a 20dp loading view from the shared loading kit, and
 * starts hidden. After that, setViewState is the only way in: it skips a repeated state, stops any
 * running animation, then sets the visibility for the new state.
 */
package com.talvario.dxcext.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talvario.commonview.CommonWidgetManager;
import com.talvario.commonview.interf.ILoadingUIKit;
import com.talvario.dxcext.R;
import com.talvario.utils.DimensionUtil;
import com.taobao.android.dxcontainer.loadmore.IDXContainerLoadMoreView;

/**
 * 实现了IDXContainerLoadMoreView接口的加载更多组件
 *
 */
public class TalvarioLoadMoreView extends RelativeLayout implements IDXContainerLoadMoreView {

    private TextView tv_noMore, tv_failed;
    private View rootView,viewPlaceholder;
    private FrameLayout loadingContainer;

    /**
     * Starts at 0, the hidden state, which matches the GONE set in initView, so a first
     * setViewState call with state 0 returns early and changes nothing.
     */
    private int currentState;
    private ILoadingUIKit loadingUIKit;

    /**
     * Still holds its default false while initView runs, because fields are assigned only after
     * this(...) returns.
     */
    private boolean homeShow;
    public TalvarioLoadMoreView(Context context,boolean homeShow) {
        this(context, null);
        this.homeShow=homeShow;
        // initView已在homeShow赋值前执行，这里按homeShow重新设置占位视图
        viewPlaceholder.setVisibility(homeShow ? VISIBLE : GONE);
    }

    public TalvarioLoadMoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TalvarioLoadMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds a loading view 20dp wide and 20dp high. If the kit returns null the container stays
     * empty, but loadingUIKit is still kept and used for start and stop.
     */
    private void initLoadingFooter(Context context){
        loadingContainer = rootView.findViewById(R.id.flLoadingContainer);
        loadingUIKit = CommonWidgetManager.getLoadingUIKit();
        View loadingView = loadingUIKit.createSizedView(context, DimensionUtil.dpToPx(20.0F), DimensionUtil.dpToPx(20.0F));
        if (loadingView != null) {
            loadingContainer.addView(loadingView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        }
    }

    private void initView(Context context) {
        // Inflating with this view as the parent attaches the layout and returns the parent, so
        // rootView is this view itself and hiding it hides the whole footer.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_loadmore_view, this);
        tv_noMore = rootView.findViewById(R.id.tv_nomore);
        tv_failed = rootView.findViewById(R.id.tv_failed);
        viewPlaceholder=rootView.findViewById(R.id.placeholder);
        initLoadingFooter(context);
        rootView.setVisibility(GONE);
        // homeShow is false here for every constructor, so this always hides the placeholder; the
        // boolean constructor applies its value afterwards.
        if (homeShow){
            viewPlaceholder.setVisibility(VISIBLE);
        } else {
            viewPlaceholder.setVisibility(GONE);
        }
    }

    private void startLoading(){
        if (loadingUIKit != null) {
            loadingUIKit.startLoading();
        }
    }

    private void stopLoading(){
        if (loadingUIKit != null) {
            loadingUIKit.stopLoading();
        }
    }


    /**
     * State codes are 0 hidden, 1 loading, 2 no more and 3 failed. Any other value still updates
     * currentState and stops the animation, but changes no view.
     */
    @Override
    public void setViewState(String scene, int state) {
        if (currentState == state) {
            return;
        }
        currentState = state;
        // Stopping first means the animation runs only in state 1. For example, going from 1 to 3
        // stops the spinner and shows the failed text.
        stopLoading();
        switch (state) {
            case 2: // 没有更多
                rootView.setVisibility(VISIBLE);
                tv_failed.setVisibility(GONE);
                loadingContainer.setVisibility(GONE);
                tv_noMore.setVisibility(VISIBLE);
                break;
            case 3: // 加载失败
                rootView.setVisibility(VISIBLE);
                tv_failed.setVisibility(VISIBLE);
                loadingContainer.setVisibility(GONE);
                tv_noMore.setVisibility(GONE);
                break;
            case 0: // 隐藏
                // Only the root is hidden and the children keep their last visibility; every
                // visible state sets all three children again.
                rootView.setVisibility(GONE);
                break;
            case 1: // 加载中
                rootView.setVisibility(VISIBLE);
                tv_failed.setVisibility(GONE);
                loadingContainer.setVisibility(VISIBLE);
                tv_noMore.setVisibility(GONE);
                startLoading();
                break;
        }
    }

}
