/*
 * Adds a back-to-home control on top of PriAction. t inflates a layout once, wires the inner back
 * view's click, and keeps the icon for restyling. A click reports a Backhome event always tagged
 * subpage, then calls the app's m method if s has set a page. showBackView and hide switch the
 * whole root between VISIBLE and GONE. y picks dark or light icon and border drawables by u(mode)
 * after the superclass styling.
 */
package com.alibaba.triver.kit.widget.action;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.triver.kit.R;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.widget.action.IHideableAction;

public class ToolsBackToHomeAction extends PriAction implements IHideableAction {

    private View backView;

    private View rootView;
    private ImageView backIcon;
    private Page page;

    public void showBackView() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void s(Page page) {
        // Keeps the superclass's handling of the page and also holds a reference for the click
        // handler.
        super.s(page);
        this.page = page;
    }

    @Override
    public View t(Context context) {
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.triver_tool_back_to_home, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(layoutParams);
            backView = rootView.findViewById(R.id.triver_back_view);
            // Only the inner back view is clickable; taps elsewhere on the root are not handled
            // here.
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtils.g(page, "Backhome", new Pair<String, String>("miniapp_object_type", "subpage"));
                    if (page != null) {
                        page.getApp().m();
                    }
                }
            });
            backIcon = (ImageView) rootView.findViewById(R.id.back_icon);
        }
        return rootView;
    }

    @Override
    public void y(String mode) {
        // Inherited styling first; the null checks below let y run safely before t has built
        // anything.
        super.y(mode);
        if (backIcon != null) {
            backIcon.setImageResource(u(mode) ? R.drawable.triver_tools_back_to_home_dark : R.drawable.triver_tools_back_to_home_light);
        }
        if (backView != null) {
            backView.setBackgroundResource(u(mode) ? R.drawable.triver_round_border_back_dark : R.drawable.triver_round_border_back);
        }
    }

}
