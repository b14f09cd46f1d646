/*
 * Renders a full-width stacked banner block. It takes the block's components whose type equals the
 * block's own type and wraps each in a new RenderData that carries the parent page name. It then
 * hands the list to TopStackView, whose item clicks jump to the first event of the clicked
 * component and send a tracking event.
 */
package com.talvario.designerrender.render;

import android.content.Context;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvario.android.designerbusiness.entry.BlockEntry;
import com.talvario.android.designerbusiness.entry.ComponmentEntry;
import com.talvario.android.designerbusiness.helper.Jumper;
import com.talvario.designerrender.R;
import com.talvario.designerrender.RenderData;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.designerrender.view.TopStackView;
import com.talvario.utils.UTUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StackBannerRender extends BaseRender {

    public StackBannerRender(Context context, CommonViewHolder commonViewHolder, RenderData renderData) {
        super(context, commonViewHolder, renderData);
    }

    @Override
    public boolean initializeUI() {
        if (renderData == null) {
            return false;
        }
        // Inside a StaggeredGridLayoutManager the item is made to span all columns. Any other
        // layout params are left unchanged.
        if (mHolder.getItemView() != null && mHolder.getItemView().getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) mHolder.getItemView().getLayoutParams()).setFullSpan(true);
        }

        BlockEntry blockEntry = renderData.blockData;
        if (blockEntry == null) {
            return false;
        }

        // With no components the view is left untouched, but the method still reports success.
        if (blockEntry.componentDTOS != null && blockEntry.componentDTOS.size() > 0) {

            // The block's type is the filter: components of any other type, or null entries, are
            // dropped.
            String componmentType = blockEntry.type;
            List<RenderData> componmentEntryListTemp = new ArrayList<>();
            for (int i = 0; i < blockEntry.componentDTOS.size(); i++) {
                if (blockEntry.componentDTOS.get(i) != null) {
                    ComponmentEntry componmentEntry = blockEntry.componentDTOS.get(i);
                    if (componmentEntry.type != null && componmentEntry.type.equals(componmentType)) {
                        // This local shadows the renderData field, so the parent's page name has
                        // to be read through this.renderData.
                        RenderData renderData = new RenderData();
                        renderData.viewType = componmentEntry.type;
                        renderData.componmentData = componmentEntry;
                        renderData.pageName = this.renderData.pageName;
                        componmentEntryListTemp.add(renderData);
                    }
                }
            }

            TopStackView topStackView = (TopStackView) mHolder.getView(R.id.loopview);
            topStackView.setData(componmentEntryListTemp);
            topStackView.setOnClickListener(new TopStackView.OnItemClickListener() {
                @Override
                public void onItemClickListener(RenderData renderData) {
                    // Both the jump and the tracking run only when the clicked item has at least
                    // one event. Items without events do nothing on click.
                    if (renderData != null && renderData.componmentData != null && renderData.componmentData.eventJsonData != null && renderData.componmentData.eventJsonData.size() > 0) {
                        Jumper.getInstance().jumpToEvent(renderData.componmentData.eventJsonData.get(0));
                        Map<String, String> map = new HashMap<>();
                        map.put("blockID", renderData.componmentData.blockId);
                        map.put("componentID", renderData.componmentData.id);
                        UTUtil.clickEventTrack(renderData.pageName, "hsDesignerApp.home.hdbanner", map);
                    }
                }
            });
            return true;
        }

        return true;
    }
}
