/*
 * Adds a more button to the close-and-more behaviour inherited from PriCloseMoreAction. t stores
 * the context, builds the icon-font button once, and registers a feedback item with the inherited
 * menu builder, with this object as its listener. A click reports a More event with the type from
 * getPageType, then shows the menu, but only once both page and titleView are set. showMenu
 * anchors the result of buildMenu to the button at the top, and does so only for an Activity
 * context. y switches the text between white for light mode and dark grey otherwise.
 */
package com.alibaba.triver.kit.widget.action;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.triver.kit.R;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.utils.InternationalUtil;
import com.alibaba.triver.kit.api.widget.ITitleView;
import com.alibaba.triver.kit.api.widget.action.IHomeAction;
import com.alibaba.triver.kit.api.widget.action.IMenuAction;
import com.taobao.uikit.extend.feature.view.TIconFontTextView;

public class PubMoreAction extends PriCloseMoreAction {

    private TIconFontTextView moreButton;

    public PubMoreAction(ITitleView titleView) {
        super(titleView);
    }

    @Override
    public void showMenu() {
        if (context instanceof Activity) {
            buildMenu().showAtLocation(moreButton, Gravity.TOP, 0, 0);
        }
    }

    @Override
    public View t(Context context) {
        // Refreshed on every call, even when the button already exists, so showMenu checks the
        // latest context.
        this.context = context;
        if (moreButton == null) {
            moreButton = new TIconFontTextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.h(context, 45f), CommonUtils.h(context, 48f));
            moreButton.setLayoutParams(params);
            moreButton.setGravity(Gravity.CENTER);
            moreButton.setContentDescription("更多");
            moreButton.setTextColor(CommonUtils.R("#333333"));
            moreButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f);
            moreButton.setText(R.string.triver_more);
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (page != null && titleView != null) {
                        CommonUtils.g(page, "More", new Pair<>("miniapp_object_type",
                                getPageType(page, titleView.getAction(IHomeAction.class))));
                        showMenu();
                    }
                }
            });
            // Inside the null check, so the feedback item is registered only once however often t
            // runs.
            menuBuilder.addCommonItem(InternationalUtil.a(R.string.triver_kit_i_wantto_feedback), R.drawable.triver_miniapp_primenu_feedback,
                    IMenuAction.MENU_TYPE.COMPLAINTS);
            menuBuilder.setListener(this);
        }

        return moreButton;
    }

    @Override
    public void y(String mode) {
        // Relies on t having created the button.
        if ("light".equals(mode)) {
            moreButton.setTextColor(Color.WHITE);
        } else {
            // Same grey that t sets initially, so non-light modes restore the starting look.
            int color = Color.parseColor("#333333");
            moreButton.setTextColor(color);
        }
    }
}
