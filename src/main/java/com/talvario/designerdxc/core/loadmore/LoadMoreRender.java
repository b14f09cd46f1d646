/*
 * Container renderer for the load-more row. createView builds a full-width footer view, from the
 * supplied builder or a default one, and renderView pushes the model's load-more state and index
 * into it. The large flag chosen at construction fixes the row height for every view it creates.
 */
package com.talvario.designerdxc.core.loadmore;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.utils.DimensionUtil;
import com.taobao.android.dxcontainer.DXContainerEngine;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.android.dxcontainer.loadmore.AbsDXContainerLoadMoreViewBuilder;
import com.taobao.android.dxcontainer.loadmore.DXContainerDefaultLoadMoreView;
import com.taobao.android.dxcontainer.loadmore.IDXContainerLoadMoreView;
import com.taobao.android.dxcontainer.render.DXContainerRenderResult;
import com.taobao.android.dxcontainer.render.IDXContainerRender;
import com.taobao.android.dxcontainer.utils.DXContainerLoadMoreModelUtils;

public class LoadMoreRender extends IDXContainerRender {

    public static final String RENDER_TYPE = "LoadMoreRender";

    private final AbsDXContainerLoadMoreViewBuilder viewBuilder;
    private final boolean large;

    public LoadMoreRender(DXContainerEngine engine, AbsDXContainerLoadMoreViewBuilder viewBuilder, boolean large) {
        super(engine);
        this.viewBuilder = viewBuilder;
        this.large = large;
    }

    @Override
    public View createView(ViewGroup viewGroup, String s, Object o) {
        IDXContainerLoadMoreView dxContainerLoadMoreView = null;
        if (viewBuilder != null) {
            dxContainerLoadMoreView = viewBuilder.a(viewGroup.getContext());
        }
        // The builder result is used only if it is a View. Otherwise, or when there is no builder,
        // the default load-more view is created instead.
        if (!(dxContainerLoadMoreView instanceof View)) {
            dxContainerLoadMoreView = new DXContainerDefaultLoadMoreView(viewGroup.getContext());
        }
        // Height goes through DimensionUtil.dpToPx: large gives 128dp, otherwise 68dp.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                DimensionUtil.dpToPx(large ? 128.0F : 68.0F));
        ((View) dxContainerLoadMoreView).setLayoutParams(layoutParams);
        return (View) dxContainerLoadMoreView;
    }

    @Override
    public DXContainerRenderResult renderView(DXContainerModel dxContainerModel, View view, int i) {
        // Views that do not implement IDXContainerLoadMoreView are left untouched. For the rest,
        // the state string from c and the int from b are passed to setViewState.
        if (view instanceof IDXContainerLoadMoreView) {
            String state = DXContainerLoadMoreModelUtils.c(dxContainerModel);
            int index = DXContainerLoadMoreModelUtils.b(dxContainerModel);
            ((IDXContainerLoadMoreView) view).setViewState(state, index);
        }
        return null;
    }

    @Override
    public String getRenderType(DXContainerModel dxContainerModel) {
        // The render type is the same fixed string whatever model is passed.
        return "container_default_load_more";
    }
}
