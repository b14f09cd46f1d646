/*
 * Binds a titled block whose components appear as a vertical list inside a nested RecyclerView.
 * initializeUI makes the item full-span in a staggered grid and sets the title from the block's
 * jsonData. When the block has components, it installs a vertical layout manager, a 30 dp bottom
 * spacing decoration and a CommonRenderAdapter. The adapter is built over the components whose
 * type equals the block's type. The nested decoration class adds that spacing below every row
 * except the last.
 */
package com.talvario.designerrender.render;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvario.android.designerbusiness.entry.ComponmentEntry;
import com.talvario.designerrender.CommonRenderAdapter;
import com.talvario.designerrender.R;
import com.talvario.designerrender.RenderData;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.talvario.utils.DimensionUtil;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 纵向列表，带标题
 */
public class OneTitleVerticalRecyclerRender extends BaseRender {

    public OneTitleVerticalRecyclerRender(final Context context, CommonViewHolder mHolder, RenderData renderData) {
        super(context, mHolder, renderData);
    }

    @Override
    public boolean initializeUI() {
        if (null == renderData) {
            return false;
        }
        if (mHolder.getItemView() != null) {
            ViewGroup.LayoutParams layoutParams = mHolder.getItemView().getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
        // By this point the full-span change above has already been applied, even though the
        // method returns false here.
        if(null==renderData.blockData){
            return false;
        }
        // A block without jsonData gets an empty title, which clears any title set by an earlier
        // bind.
        String title = "";
        if (renderData.blockData != null && renderData.blockData.jsonData != null) {
            title = renderData.blockData.jsonData.title;
        }
        mHolder.setText(R.id.tv_title, title);

        if (null != renderData.blockData.componentDTOS && renderData.blockData.componentDTOS.size() > 0) {
            String entryViewType = renderData.blockData.type;
            TRecyclerView recyclerView = (TRecyclerView) mHolder.getView(R.id.recyclerview);
            // Each bind sets a new layout manager, replacing the one from any earlier bind of the
            // same holder.
            DesignerLinearLayoutManager gridLayoutManager = new DesignerLinearLayoutManager(context);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            if (recyclerView != null) {
                recyclerView.setLayoutManager(gridLayoutManager);
            }
            // Adds a 30 dp bottom gap using the decoration below. Any one added by an earlier bind
            // is replaced.
            for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
                // Walking from the end keeps the remaining indices valid while decorations are
                // removed.
                if (recyclerView.getItemDecorationAt(i) instanceof OneTitleVerticalRecyclerRender.LinearBigcardDecoration) {
                    recyclerView.removeItemDecorationAt(i);
                }
            }
            // dpToPx converts the 30 dp gap into pixels for the current screen density.
            recyclerView.addItemDecoration(new OneTitleVerticalRecyclerRender.LinearBigcardDecoration(DimensionUtil.dpToPx(30.0F)));

            List<RenderData> renderDataList = new ArrayList();
            // Null entries and entries of another type are dropped, so a block where none match
            // still gets an adapter, with an empty list.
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
            CommonRenderAdapter adapter = new CommonRenderAdapter(renderDataList,context, false);
            recyclerView.setAdapter(adapter);
        }
        return true;
    }

    /**
     * Sets a bottom offset of space pixels for every item except the last item of the adapter.
     * The skipped item gets a zero offset.
     */
    static class LinearBigcardDecoration extends RecyclerView.ItemDecoration {

        /**
         * Gap in pixels, applied as the bottom offset of each spaced item.
         */
        private final int space;

        public LinearBigcardDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            // 除最后一个子项外，底部留出间距
            if (parent.getChildAdapterPosition(view) != state.getItemCount() - 1) {
                // The item count comes from state. With 5 items, positions 0 to 3 get the gap and
                // position 4 keeps a zero rect.
                outRect.set(0, 0, 0, space);
            }
        }
    }

}
