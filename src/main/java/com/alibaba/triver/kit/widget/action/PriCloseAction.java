/*
 * Builds a close ImageView once in t and reuses it. By default a click finishes the hosting
 * Activity. Once the button exists, a replaces that default with the caller's listener. Calling a
 * before t does nothing, and t then installs the default finish handler.
 */
package com.alibaba.triver.kit.widget.action;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.triver.kit.R;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.action.ICloseableAction;

/**
 * 标题栏的关闭按钮
 * 默认点击时结束当前 Activity
 */
public class PriCloseAction extends Action implements ICloseableAction {

    private ImageView closeButton;

    @Override
    public void a(View.OnClickListener uiClick) {
        if(closeButton != null) {
            closeButton.setOnClickListener(uiClick);
        }
    }

    @Override
    public void s(Page page) {
        // Only calls the parent; unlike the other actions, this class does not keep the page.
        super.s(page);
    }

    @Override
    public View t(Context context) {
        if (closeButton == null) {
            closeButton = new ImageView(context);
            closeButton.setContentDescription("关闭");
            closeButton.setImageResource(R.drawable.triver_loading_close);
            LinearLayout.LayoutParams closeButtonLayoutParams = new LinearLayout.LayoutParams(
                    CommonUtils.h(context, 42), CommonUtils.h(context, 42));
            closeButtonLayoutParams.setMargins(0, 0, CommonUtils.h(context, 12), 0);
            closeButton.setPadding(CommonUtils.h(context, 16), CommonUtils.h(context, 5),
                    CommonUtils.h(context, 16), CommonUtils.h(context, 5));
            closeButton.setLayoutParams(closeButtonLayoutParams);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context is the one passed to t. If it is not an Activity, for example an
                    // application context, the default click does nothing.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }
        return closeButton;
    }
}
