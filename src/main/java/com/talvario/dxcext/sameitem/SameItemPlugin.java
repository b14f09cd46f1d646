/*
 * Connects SameItemHelper to the container's click and scroll callbacks. The "sameItem" flag
 * expands the clicked model, while "closeSameItem" and "openSuggestProducts" collapse it. Any
 * scroll movement also collapses it. Each time scrolling settles to idle, a one-page newbie guide
 * is requested. setContainer forwards the container to the helper, which needs it before it can
 * expand anything.
 */
package com.talvario.dxcext.sameitem;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.designerbusiness.guide.NewbieGuide;
import com.talvario.android.designerbusiness.guide.core.Builder;
import com.talvario.android.designerbusiness.guide.model.GuidePage;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.talvario.dxcext.R;

public class SameItemPlugin extends ITalvarioDxcModelPlugin {
    SameItemHelper helper = new SameItemHelper();

    public SameItemPlugin() {

    }

    /**
     * Forwarded to the helper, which compares it with the values posted in "scrollChange" state
     * updates.
     */
    public SameItemPlugin(int scrollPosition) {
        this();
        helper.setScrollPosition(scrollPosition);
    }

    @Override
    public void onClick(View view, Object[] args, TalvarioClickData clickData) {
        super.onClick(view, args, clickData);
        if (args != null && args.length >= 1) {
            String eventFlag = (String) args[0];
            // Each flag equals only itself, so at most one of these branches runs per click. The
            // model is taken from clickData.
            if (!TextUtils.isEmpty(eventFlag) && eventFlag.equals("sameItem")) {
                helper.showSameItem(view, clickData.model);
            }
            // 收起同款
            if (!TextUtils.isEmpty(eventFlag) && eventFlag.equals("closeSameItem")) {
                helper.clearCurrentItem();
            }
            if (!TextUtils.isEmpty(eventFlag) && eventFlag.equals("openSuggestProducts")) {
                // Collapses the expanded item on the same flag that HomeCustomClick uses to open
                // the suggest-products page.
                helper.clearCurrentItem();
            }
        }
    }

    @Override
    public void onRecyclerScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onRecyclerScrolled(recyclerView, dx, dy);
        // Runs on every scroll delta, so even a small scroll closes the expanded item.
        helper.clearCurrentItem();
    }

    @Override
    public void onRecyclerScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onRecyclerScrollStateChanged(recyclerView, newState);
        // Only the idle state triggers the guide; dragging and settling are ignored.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Context context = recyclerView.getContext();
            showSameItemGuide(context);
        }
    }

    @Override
    public void setContainer(TalvarioLayoutContainer container) {
        super.setContainer(container);
        if (this.helper != null) {
            helper.setLayoutContainer(container);
        }
    }

    public void showSameItemGuide(Context context) {
        // The RecyclerView's context is cast to Activity, so the list must be hosted in an
        // Activity context.
        Builder builder = NewbieGuide.with((Activity) context);
        builder.setLabel("same_item_guide");
        builder.setShowCounts(1);
        GuidePage page = GuidePage.create();
        page.setLayout(R.layout.layout_guide_same_item);
        page.setDismissOnTouch(true);
        builder.addGuidePage(page);
        builder.show();
    }
}
