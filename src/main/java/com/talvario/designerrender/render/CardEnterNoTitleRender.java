/*
 * Fills a full-width card that holds up to two entry slots from the components of one block. It
 * keeps at most the first two components whose type matches the block type and that carry
 * jsonData, wrapping each in a new RenderData that also carries the page name. Slot one, and slot
 * two if there is a second match, each get an icon, title, subtitle and a click listener that
 * opens the component's first event and sends a click track. Slot two stays hidden unless there is
 * a second match, and both slots are hidden when nothing matches. The method returns true whenever
 * the block has at least one component, even if none match.
 */
package com.talvario.designerrender.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvario.android.designerbusiness.entry.ComponmentEntry;
import com.talvario.android.designerbusiness.helper.Jumper;
import com.talvario.designerrender.R;
import com.talvario.designerrender.RenderData;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.UTUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardEnterNoTitleRender extends BaseRender {
    public CardEnterNoTitleRender(Context context, CommonViewHolder holder, RenderData data) {
        super(context, holder, data);
    }

    @Override
    public boolean initializeUI() {
        if (renderData != null && renderData.blockData != null &&
                renderData.blockData.componentDTOS != null && renderData.blockData.componentDTOS.size() > 0) {
            // Setting full span makes the card cover every column of a staggered grid. Layout
            // params of any other type are left unchanged.
            if (mHolder.getItemView() != null) {
                ViewGroup.LayoutParams layoutParams = mHolder.getItemView().getLayoutParams();
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                }
            }
            List<RenderData> renderList = new ArrayList<>();
            for (int i = 0; i < renderData.blockData.componentDTOS.size(); i++) {
                // The loop stops once two matches are collected but skips past non-matching
                // entries until then. For example, with components of types A, B, A, A and block
                // type A, indexes 0 and 2 are used and index 3 is ignored.
                if (renderList.size() >= 2) {
                    break;
                }
                // Keeps components whose type equals the block type and that have jsonData. A
                // component with a null type is skipped.
                if (renderData.blockData.componentDTOS.get(i)!=null && renderData.blockData.componentDTOS.get(i).type!=null
                        && renderData.blockData.componentDTOS.get(i).type.equals(renderData.blockData.type)
                        &&renderData.blockData.componentDTOS.get(i).jsonData!=null
                ) {
                    // Each wrapper takes the component's own type as viewType and points at the
                    // same component object, which the slot bindings and click handlers below
                    // read.
                    RenderData data = new RenderData();
                    data.pageName = renderData.pageName;
                    data.viewType=renderData.blockData.componentDTOS.get(i).type;
                    data.componmentData=renderData.blockData.componentDTOS.get(i);
                    renderList.add(data);
                }
            }
            if (renderList.size() > 0) {
                final RenderData firstEntry = renderList.get(0);
                ComponmentEntry.ComponmentJsonData jsonData = firstEntry.componmentData.jsonData;
                mHolder.setImageByUrl(context,R.id.img_tag_one,jsonData.icon,ColorUtil.createRandomDrawable(true, true));
                mHolder.setText(R.id.tv_title_one,jsonData.title);
                mHolder.setText(R.id.tv_subtitle_one,jsonData.subTitle);

                mHolder.setVisibility(R.id.ll_one,View.VISIBLE);
                // Hiding slot two first resets a recycled holder that last showed two entries, so
                // a single match never leaves stale second-slot content visible.
                mHolder.setVisibility(R.id.ll_two,View.GONE);
                // The listener captures firstEntry, so a click reports the component bound at
                // render time.
                mHolder.setOnClickListener(R.id.ll_one, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<ComponmentEntry.ComponmentEventData> componmentEventDataList = firstEntry.componmentData.eventJsonData;
                        if (componmentEventDataList != null) {
                            if (componmentEventDataList.size() > 0) {
                                ComponmentEntry.ComponmentEventData componmentEventData = firstEntry.componmentData.eventJsonData.get(0);
                                Jumper.getInstance().jumpToEvent(componmentEventData);
                            }
                        }
                        Map<String,String> map=new HashMap<>();
                        map.put("blockID",firstEntry.componmentData.blockId);
                        map.put("componentID",firstEntry.componmentData.id);
                        // Both slots send the same event name, and clicks are told apart only by
                        // the componentID in the map.
                        UTUtil.clickEventTrack(firstEntry.pageName,"hsDesignerApp.home.navigation",map);
                    }
                });
                // The second slot is bound only when two components matched, and it uses the same
                // field layout as slot one.
                if (renderList.size() > 1) {
                    final RenderData secondEntry = renderList.get(1);
                    ComponmentEntry.ComponmentJsonData jsonData1 = secondEntry.componmentData.jsonData;
                    mHolder.setImageByUrl(context,R.id.img_tag_two,jsonData1.icon,ColorUtil.createRandomDrawable(true, true));
                    mHolder.setText(R.id.tv_title_two,jsonData1.title);
                    mHolder.setText(R.id.tv_subtitle_two,jsonData1.subTitle);

                    mHolder.setVisibility(R.id.ll_two,View.VISIBLE);
                    mHolder.setVisibility(R.id.ll_one,View.VISIBLE);
                    // This listener mirrors slot one: it jumps to the first event of the second
                    // component if there is one and tracks the click in either case.
                    mHolder.setOnClickListener(R.id.ll_two, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<ComponmentEntry.ComponmentEventData> componmentEventDataList = secondEntry.componmentData.eventJsonData;
                            if (componmentEventDataList != null) {
                                if (componmentEventDataList.size() > 0) {
                                    ComponmentEntry.ComponmentEventData componmentEventData = secondEntry.componmentData.eventJsonData.get(0);
                                    Jumper.getInstance().jumpToEvent(componmentEventData);
                                }
                            }
                            Map<String,String> map=new HashMap<>();
                            map.put("blockID",secondEntry.componmentData.blockId);
                            map.put("componentID",secondEntry.componmentData.id);
                            UTUtil.clickEventTrack(secondEntry.pageName,"hsDesignerApp.home.navigation",map);
                        }
                    });
                }
            } else {
                // With no matching component both slots are hidden, yet the method still returns
                // true below.
                mHolder.setVisibility(R.id.ll_one,View.GONE);
                mHolder.setVisibility(R.id.ll_two,View.GONE);
            }
            return true;
        }
        // The method returns false only when renderData, blockData or the component list is
        // missing or the list is empty.
        return false;
    }

}
