/*
 * Supplies a home badge for a title bar. t builds the badge once, and s then passes the page's app
 * data into it, so t must run before s. A click calls the app's m method and reports a
 * MiniappIconNav event tagged index or subpage. c and h call scaleRevert or scaleShort only while
 * the badge is visible, and hide removes it from layout with GONE.
 */
package com.alibaba.triver.kit.widget.action;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.action.IHideableAction;
import com.alibaba.triver.kit.api.widget.action.IHomeAction;
import com.alibaba.triver.kit.api.widget.action.IIndexPageAction;
import com.alibaba.triver.kit.widget.PubIndexBadge;

public class PubHomeAction extends Action implements IHomeAction, IIndexPageAction, IHideableAction {

    private PubIndexBadge badgeView;
    private Page page;


    /**
     * Expects the badge to exist; every caller in this class checks for null first.
     */
    public boolean isBadgeVisible() {
        return badgeView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void c() {
        if (badgeView != null && isBadgeVisible()) {
            badgeView.scaleRevert();
        }
    }

    @Override
    public void h() {
        if (badgeView != null && isBadgeVisible()) {
            badgeView.scaleShort();
        }
    }

    @Override
    public void hide() {
        if (badgeView != null) {
            badgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void s(Page page) {
        this.page = page;
        // Needs a non-null page and a badge already created by t.
        badgeView.setData(page.getApp().k(), this.page.getApp().getAppName());
    }

    @Override
    public View t(final Context context) {
        if (badgeView == null) {
            badgeView = new PubIndexBadge(context);
            badgeView.setContentDescription("回首页");
            LinearLayout.LayoutParams badgeLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    CommonUtils.h(context, 30f));
            badgeLayout.setMargins(CommonUtils.h(context, 11.5f), 0, 0, 0);
            badgeView.setLayoutParams(badgeLayout);
            // The handler reads page at click time, so it uses whichever page s stored last.
            badgeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    page.getApp().m();
                    CommonUtils.g(page, "MiniappIconNav", new Pair<String, String>("miniapp_object_type", page.b() ? "index" : "subpage"));
                }
            });
        }
        return badgeView;
    }
}
