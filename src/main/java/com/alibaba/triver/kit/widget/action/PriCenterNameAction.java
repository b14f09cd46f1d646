/*
 * Shows the app name in a one-line title TextView that t builds once. m sets its text, and y
 * switches its color between black and white. s stores the page's app in a weak reference, so a
 * tap on the title sends "titleClick" to that app without keeping it in memory. b has an empty
 * body, so any color passed to it is ignored.
 */
package com.alibaba.triver.kit.widget.action;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.action.IAppNameAction;

import java.lang.ref.WeakReference;

public class PriCenterNameAction extends Action implements IAppNameAction {

    private TextView titleView;

    /**
     * Weak, so the title does not keep the app alive; once the app is collected, get() returns
     * null. This is why the click handler checks get() before calling h.
     */
    private WeakReference<TinyApp> appRef;

    @Override
    public void m(String name) {
        if (titleView != null) {
            titleView.setText(name);
        }
    }

    @Override
    public void b(int color) {

    }

    @Override
    public void s(Page page) {
        super.s(page);
        // A null page or a page without an app leaves any earlier reference in place; it does not
        // clear it.
        if (page != null && page.getApp() != null) {
            this.appRef = new WeakReference<>(page.getApp());
        }
    }

    @Override
    public View t(Context context) {
        if (titleView == null) {
            titleView = new TextView(context);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleView.setLayoutParams(titleParams);
            titleView.setPadding(CommonUtils.h(context, 9), 0, 0, 0);
            titleView.setLines(1);
            titleView.setMaxLines(1);
            titleView.setMaxEms(24);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextColor(context.getResources().getColor(android.R.color.white));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (appRef != null && appRef.get() != null) {
                        appRef.get().h("titleClick", null);
                    }
                }
            });
        }
        return titleView;
    }

    @Override
    public void y(String backgroundColor) {
        if (titleView != null) {
            titleView.setTextColor(u(backgroundColor) ? Color.BLACK : Color.WHITE);
        }
    }
}
