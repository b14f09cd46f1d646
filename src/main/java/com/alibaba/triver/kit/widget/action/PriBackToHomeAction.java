/*
 * Shows a back-to-home control that t inflates from a layout once and then reuses. s stores the
 * page, and the back view's click handler passes it to CommonUtils.g and then calls m on its app.
 * showView and hide switch the root between VISIBLE and GONE. y lets the parent class handle the
 * color first, then sets the text color and the back view background.
 */
package com.alibaba.triver.kit.widget.action;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.triver.kit.R;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.widget.action.IHideableAction;

public class PriBackToHomeAction extends PriAction implements IHideableAction {

    private View rootView;
    private View backView;
    private TextView titleText;
    private Page page;

    public void showView() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        // GONE rather than INVISIBLE, so the hidden control takes no space in the title bar's
        // layout.
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void s(Page page) {
        // The click handler reads this field when the click happens, not when the view is
        // inflated, so it uses the page set most recently. While the page is null, only the g call
        // runs.
        super.s(page);
        this.page = page;
    }

    @Override
    public View t(Context context) {
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.triver_back_to_home, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(layoutParams);
            backView = rootView.findViewById(R.id.triver_back_view);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtils.g(page, "Backhome", new Pair<>("miniapp_object_type", "subpage"));
                    if (page != null) {
                        page.getApp().m();
                    }
                }
            });
            titleText = rootView.findViewById(R.id.triver_text);
        }
        return rootView;
    }

    @Override
    public void y(String backgroundColor) {
        super.y(backgroundColor);
        if (titleText != null) {
            // When u returns true for the color, the text is black and the dark border drawable is
            // used. Otherwise the text is white and the light border drawable is used.
            titleText.setTextColor(u(backgroundColor) ? Color.BLACK : Color.WHITE);
        }
        if (backView != null) {
            backView.setBackgroundResource(u(backgroundColor) ?
                    R.drawable.triver_round_horizon_border_more_dark :
                    R.drawable.triver_round_horizon_border_more);
        }
    }
}
