/*
 * Builds the shop loading view once per instance and exposes its close button as a closeable
 * action. t(Context) inflates one of two layouts, chosen by CommonUtils.Q(), offsets the content
 * by a top margin from CommonUtils.x and keeps the close button. a(listener) then attaches a close
 * listener, so it has effect only after t has run.
 */
package com.alibaba.triver.kit.pub.widget.shop;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.action.ICloseableAction;
import com.alibaba.triver.kit.pub.R;

public class ShopLoadingAction extends Action implements ICloseableAction {


    private View loadingView;
    private View closeButton;

    @Override
    public void a(View.OnClickListener closeClickListener) {
        // Before t has inflated the view, closeButton is null and the listener is dropped instead
        // of being kept for later.
        if(null != closeButton){
            closeButton.setOnClickListener(closeClickListener);
        }
    }

    @Override
    public View t(Context context) {
        // Later calls return the cached view, even when a different Context is passed.
        if (loadingView != null) {
            return loadingView;
        }

        if(CommonUtils.Q()){
            loadingView = View.inflate(context, R.layout.triver_shop_loading_simple, null);
        }else{
            loadingView = View.inflate(context, R.layout.triver_shop_loading, null);
        }

        // Both layouts need a shop_loading_content view whose parent is a RelativeLayout, or the
        // cast below fails.
        View content = loadingView.findViewById(R.id.shop_loading_content);
        RelativeLayout.LayoutParams titleBarLayoutParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
        titleBarLayoutParams.topMargin = CommonUtils.x(context);
        content.setLayoutParams(titleBarLayoutParams);

        // If the layout has no btn_click_close view, closeButton stays null and every later call
        // to a() ignores its listener.
        closeButton = loadingView.findViewById(R.id.btn_click_close);
        return loadingView;
    }

}
