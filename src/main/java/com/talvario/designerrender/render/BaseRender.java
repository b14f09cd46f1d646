/*
 * Base for renders that bind one RenderData to a CommonViewHolder. Subclasses fill the views in
 * initializeUI, and updateRenderData swaps the data so the same render can bind again.
 */
package com.talvario.designerrender.render;

import android.content.Context;

import com.talvario.designerrender.RenderData;
import com.talvario.designerrender.common.CommonViewHolder;

public abstract class BaseRender {
    public CommonViewHolder mHolder;
    public RenderData renderData;
    private OnRenderItemClickListener listener;
    public Context context;

    public BaseRender(Context context, CommonViewHolder holder, RenderData data) {
        mHolder = holder;
        renderData = data;
        this.context=context;
    }

    public void setOnRenderItemClickListener(OnRenderItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns this so a call to initializeUI can be chained after replacing the data.
     */
    public BaseRender updateRenderData(RenderData data) {
        this.renderData = data;
        return this;
    }

    public void destroy() {
    }

    /**
     * In the renders shown, returns true once views were bound and false when required data is
     * missing.
     */
    public abstract boolean initializeUI();

    public interface OnRenderItemClickListener {
        void onItemClicked(int pageIndex, RenderData data);

        void onItemClicked(int pageIndex, RenderData data,int position);
    }
}
