/*
 * Renders a tab content slot as a DXContainerViewPager whose height is forced to the engine's tab
 * content height. createView builds the pager and sizes it, and renderView binds the model to the
 * pager, re-applies the height and applies an optional backgroundColor field once per pager. The
 * render type is a constant, so the inherited getRenderObject and getTemplateName both yield
 * "TabContentRender" for every model.
 */
package com.taobao.android.dxcontainer.render;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.dxcontainer.DXContainerAppMonitor;
import com.taobao.android.dxcontainer.DXContainerEngine;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.android.dxcontainer.DXContainerViewPager;
import com.taobao.android.dxcontainer.R;

/**
 * tabcontent的Render，创建并绑定ViewPager
 *
 */
public class TabContentRender extends IDXContainerRender {
    public static final String RENDER_TYPE = "TabContentRender";

    /**
     * Holds the same engine passed to the base constructor.
     */
    private DXContainerEngine engine2;

    public TabContentRender(DXContainerEngine containerEngine) {
        super(containerEngine);
        this.engine2 =  containerEngine;
    }


    /**
     * 设置ViewPager的高度为指定高度
     * @param targetView 目标view
     */
    private void fitHeight(View targetView){
        int height = engine2.getTabContentHeight();
        // A fresh view without params gets RecyclerView params with full parent width and the tab
        // content height.
        if (targetView.getLayoutParams() == null) {
            //1.首先检查layoutParams是不是null,如果为null,则设置一个默认的layoutParams
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,height);
            targetView.setLayoutParams(lp);
        } else if (targetView.getLayoutParams().height != height) {
            //2.layoutParams不为空的时候
            ViewGroup.LayoutParams currentLp = targetView.getLayoutParams();
            // Existing params keep their width and other settings; only a differing height is
            // overwritten in place.
            currentLp.height = height;
        }
    }

    @Override
    public View createView(ViewGroup parent, String componentType, Object renderObject) {
        DXContainerViewPager dxContainerViewPager = new DXContainerViewPager(parent.getContext(),engine2);
        fitHeight(dxContainerViewPager);
        return dxContainerViewPager;
    }

    private void applyBackgroundColor(DXContainerModel model, DXContainerViewPager pager) {
        if (model == null || model.getFields() == null || pager == null) {
            return;
        }
        String backgroundColor = model.getFields().getString("backgroundColor");
        if (TextUtils.isEmpty(backgroundColor)) {
            return;
        }
        // 只设置一次
        if (pager.getTag(R.id.dxc_viewpager_background_color) == null) {
            // The tag under R.id.dxc_viewpager_background_color marks a pager as already colored,
            // so a later model with a different backgroundColor is not applied to it.
            int color=0;
            try {
                color = Color.parseColor(backgroundColor);

            }catch (Exception e){
                DXContainerAppMonitor.trackFail(engine2.getEngineConfig().getIdentifier(),model, "DXContainer_EngineRender",
                        4022,
                        "set invalid viewpager background");

            }

            // If parsing threw, color is still 0, which is fully transparent, and the tag is
            // stored anyway, so the same value is not parsed again on the next bind.
            pager.setBackgroundColor(color);
            pager.setTag(R.id.dxc_viewpager_background_color, backgroundColor);
        }
    }

    @Override
    public DXContainerRenderResult renderView(DXContainerModel containerModel, View targetView, int position) {

        // Views that are not a DXContainerViewPager are left untouched.
        if (targetView instanceof DXContainerViewPager) {

            //绑定下数据
            DXContainerViewPager dxContainerTabViewPager = (DXContainerViewPager)targetView;

            dxContainerTabViewPager.bindData(containerModel);
            // Height is applied again on every bind, not only at creation, so a reused pager is
            // brought to the engine's current tab content height.
            fitHeight(targetView);

            applyBackgroundColor(containerModel, dxContainerTabViewPager);
        }

        // No render result is produced, whether or not the view was bound.
        return null;
    }

    @Override
    public String getRenderType(DXContainerModel containerModel) {
        return RENDER_TYPE;
    }
}
