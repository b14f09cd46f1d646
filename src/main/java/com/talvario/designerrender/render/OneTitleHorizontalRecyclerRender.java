/*
 * Renders a titled block as a single horizontal row of child components. initializeUI makes the
 * item span the full grid width and sets the block title. When the block has components, it
 * installs a horizontal linear layout manager and a CommonRenderAdapter over the components whose
 * type equals the block's type.
 */
package com.talvario.designerrender.render;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvario.android.designerbusiness.entry.ComponmentEntry;
import com.talvario.designerrender.CommonRenderAdapter;
import com.talvario.designerrender.R;
import com.talvario.designerrender.RenderData;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表，横向的,单排
 */
public class OneTitleHorizontalRecyclerRender extends BaseRender {

    public OneTitleHorizontalRecyclerRender(final Context context, CommonViewHolder mHolder, RenderData renderData) {
        super(context, mHolder, renderData);
    }

    @Override
    public boolean initializeUI() {
        if (null == renderData) {
            return false;
        }
        // Full span is applied before the blockData check, so it is set even when this method then
        // returns false.
        if (mHolder.getItemView() != null) {
            ViewGroup.LayoutParams layoutParams = mHolder.getItemView().getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
        if(null==renderData.blockData){
            return false;
        }
        // The title falls back to an empty string when the block has no JSON data, so tv_title is
        // given that empty string rather than left as it was.
        String title = "";
        if (renderData.blockData != null && renderData.blockData.jsonData != null) {
            title = renderData.blockData.jsonData.title;
        }
        mHolder.setText(R.id.tv_title, title);

        // With no components, the title is still set and true is returned, but the recycler view
        // gets no layout manager or adapter here.
        if (null != renderData.blockData.componentDTOS && renderData.blockData.componentDTOS.size() > 0) {
            String entryViewType = renderData.blockData.type;
            TRecyclerView recyclerView = (TRecyclerView) mHolder.getView(R.id.recyclerview);
            DesignerLinearLayoutManager gridLayoutManager = new DesignerLinearLayoutManager(context);
            gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            if (recyclerView != null) {
                recyclerView.setLayoutManager(gridLayoutManager);
            }
            List<RenderData> renderDataList = new ArrayList();
            for (int i = 0; i < renderData.blockData.componentDTOS.size(); i++) {
                if (null != renderData.blockData.componentDTOS.get(i)) {
                    ComponmentEntry componentDTO = renderData.blockData.componentDTOS.get(i);
                    //过滤数据项中，不属于这个布局的数据项
                    if (null != componentDTO.type && componentDTO.type.equals(entryViewType)) {
                        RenderData data = new RenderData();
                        data.viewType = componentDTO.type;
                        data.componmentData = componentDTO;
                        data.pageName = renderData.pageName;
                        renderDataList.add(data);
                    }
                }

            }
            CommonRenderAdapter adapter = new CommonRenderAdapter(renderDataList, context, false);
            recyclerView.setAdapter(adapter);
        }
        return true;
    }

}
