/*
 * Inflates the shop error title layout into this RelativeLayout and sizes it once, at
 * construction. init pushes the inner bar down by a top margin taken from CommonUtils.x, stores
 * the bar height plus that margin, and gives the same total height to the root view so that the
 * root covers the margin as well as the bar. Of the views it looks up, only the close button gets
 * a listener, through setOnCloseClickListener; the menu view is only made visible by initMenu.
 */
package com.alibaba.triver.kit.pub.widget.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.pub.R;
import com.alibaba.triver.kit.pub.widget.WMLMenu;
import com.taobao.uikit.actionbar.TBActionView;

public class ShopErrorTitleView extends RelativeLayout {

    private View mTitleBarView;
    // 标题栏高度 + 顶部边距
    private int mTitleBarHeight;
    private TBActionView mMenuView;

    private WMLMenu menuPrompt;

    private View mBtnClose;

    private ImageView mCloseMoreView;

    public ShopErrorTitleView(Context context) {
        super(context);
        init(context);
    }

    public ShopErrorTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShopErrorTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The container takes the shared title bar id from the kit's resources before its children
        // are inflated into it.
        setId(com.alibaba.triver.kit.R.id.triver_title_bar_view);
        inflate(context, R.layout.triver_shop_error_title_view, this);

        mTitleBarView = findViewById(R.id.brand_title_bar);
        // The cast needs the bar's parent in the layout to be a RelativeLayout; any other parent
        // type makes it throw ClassCastException.
        RelativeLayout.LayoutParams titleBarLayoutParams = (RelativeLayout.LayoutParams) mTitleBarView.getLayoutParams();
        titleBarLayoutParams.topMargin = CommonUtils.x(getContext());
        mTitleBarView.setLayoutParams(titleBarLayoutParams);

        // Example: a layout height of 48 px and a top margin of 60 px give a stored bar height of
        // 108 px, which getBarHeight returns from then on.
        mTitleBarHeight = titleBarLayoutParams.height + titleBarLayoutParams.topMargin;

        View tiverTitleBarRoot = findViewById(R.id.brand_title_bar_root);
        RelativeLayout.LayoutParams tiverTitleBarRootParams = (RelativeLayout.LayoutParams) tiverTitleBarRoot.getLayoutParams();
        // The root is given the combined height so that the margin above the bar is part of this
        // view's own size.
        tiverTitleBarRootParams.height = mTitleBarHeight;
        tiverTitleBarRoot.setLayoutParams(tiverTitleBarRootParams);

        mCloseMoreView = (ImageView)findViewById(com.alibaba.triver.kit.R.id.more_close_div);
        mBtnClose = findViewById(R.id.btn_click_close);
        mMenuView = (TBActionView)findViewById(com.alibaba.triver.kit.R.id.menu);
    }


    public int getBarHeight() {
        return mTitleBarHeight;
    }

    public void initMenu() {
        mMenuView.setVisibility(View.VISIBLE);
    }


    /**
     * Left empty, so a back listener passed here is dropped.
     */
    public void setOnBackClickListener(View.OnClickListener onBackClickListener) {
    }

    public void setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
        mBtnClose.setOnClickListener(onCloseClickListener);
    }
}
