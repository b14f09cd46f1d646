/*
 * Renders a full-width notice block: it filters the block's components by matching type and
 * non-null jsonData, wraps each in a RenderData, and passes the list to a
 * TodayToutiaoNoticeSwitchView, which is then started. Both icons are set to fixed images. On API
 * levels above 21 it adds a rounded, lightly shadowed, clipped container.
 */
package com.talvario.designerrender.render;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvario.designerrender.R;
import com.talvario.designerrender.RenderData;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.designerrender.view.TodayToutiaoNoticeSwitchView;
import com.talvario.utils.DimensionUtil;

import java.util.ArrayList;
import java.util.List;

public class TodayToutiaoNoticeRender extends BaseRender {

    public TodayToutiaoNoticeRender(Context context, CommonViewHolder commonViewHolder, RenderData renderData) {
        super(context, commonViewHolder, renderData);
    }

    @Override
    public boolean initializeUI() {
        // Returns false when render data, the block or its component list is missing or empty;
        // nothing is drawn in that case.
        if (renderData == null || renderData.blockData == null || renderData.blockData.componentDTOS == null || renderData.blockData.componentDTOS.size() <= 0) {
            return false;
        }
        // Only staggered-grid params are changed, to full span, so the block covers all columns.
        if (mHolder.getItemView() != null && mHolder.getItemView().getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) mHolder.getItemView().getLayoutParams()).setFullSpan(true);
        }

        List<RenderData> renderDatas = new ArrayList<>();
        for (int i = 0; i < this.renderData.blockData.componentDTOS.size(); i++) {
            // Components that are null, have no type, have a type different from the block's, or
            // have no jsonData are skipped.
            if (this.renderData.blockData.componentDTOS.get(i) != null && this.renderData.blockData.componentDTOS.get(i).type != null && this.renderData.blockData.componentDTOS.get(i).type.equals(this.renderData.blockData.type)) {
                if (this.renderData.blockData.componentDTOS.get(i).jsonData != null) {
                    // This local hides the renderData field; each child carries the page name, the
                    // component's type as its view type, and the component itself.
                    RenderData renderData = new RenderData();
                    renderData.pageName = this.renderData.pageName;
                    renderData.viewType = this.renderData.blockData.componentDTOS.get(i).type;
                    renderData.componmentData = this.renderData.blockData.componentDTOS.get(i);
                    renderDatas.add(renderData);
                }
            }
        }

        ImageView todayLive = (ImageView) mHolder.getView(R.id.iv_todaylive);
        todayLive.setImageResource(R.drawable.gloabl_top_list);

        // Unlike the live notice, this icon is static and never changes with the displayed item.
        ImageView right = (ImageView) mHolder.getView(R.id.iv_right);
        right.setImageResource(R.drawable.gloabl_right_jiantou);

        // With an empty filtered list the switch view is neither fed nor started.
        if (renderDatas.size() > 0) {
            TodayToutiaoNoticeSwitchView switchView = (TodayToutiaoNoticeSwitchView) mHolder.getView(R.id.switchview);
            switchView.setData(renderDatas);
            switchView.start();
        }

        // Strictly greater than LOLLIPOP, so devices on API 21 skip elevation and corner clipping.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout relativeLayout = (RelativeLayout) mHolder.getView(R.id.rl_container);
            relativeLayout.setElevation(DimensionUtil.dpToPx(3.0F));
            relativeLayout.setClipToOutline(true);
            relativeLayout.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The faint alpha and 12dp radius are applied to the view's current width and
                    // height each time the outline is queried.
                    outline.setAlpha(0.1f);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DimensionUtil.dpToPx(12.0F));
                }
            });
        }
        // true is returned even if no component survived the filter.
        return true;
    }
}
