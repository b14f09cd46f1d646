/*
 * Binds each space of a design work into one list row: a pager of render images with a "current /
 * total" page tag, a grid of up to three selected items with a link to the full item list, a room
 * title and a description. Each section is shown or hidden (GONE) according to whether its data is
 * present. On every bind the row builds a fresh WorkDetailRendImagePageAdapter and
 * DesignerWorkDetailItemAdapter from the space entry. The row's bottom margin depends on its
 * position and on the list size.
 */
package com.talvario.designerwork.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvario.android.designerbusiness.entry.DesignerWorkDetailEntry;
import com.talvario.android.gallery.pick.GridRecyclerViewGapHelper;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonRecyclerViewHolder;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.designerwork.ItemListManager;
import com.talvario.designerwork.R;
import com.talvario.layoutmanager.DesignerGridLayoutManager;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.UTUtil;
import com.taobao.uikit.feature.view.TTextView;

import java.util.List;

public class DesignerWorkDetailAdapter extends CommonRecyclerAdapter<DesignerWorkDetailEntry.DataBean.SpaceDetailsBean> {
    /**
     * Used to build the nested adapters, resolve string resources and open the item list.
     */
    private Context context;

    public DesignerWorkDetailAdapter(List<DesignerWorkDetailEntry.DataBean.SpaceDetailsBean> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.item_workdetail_render;
    }

    @Override
    public void setUI(CommonViewHolder holder, int position, DesignerWorkDetailEntry.DataBean.SpaceDetailsBean item, @NonNull List<Object> payloads) {
        if (item == null) {
            return;
        }

        //防止布局复用
        if (holder instanceof CommonRecyclerViewHolder) {
            ((CommonRecyclerViewHolder) holder).setIsRecyclable(false);
        }

        // Only the last row gets a special margin: 16dp when there are three or more spaces, 106dp
        // otherwise, so a list of two leaves its second row with 106dp below it. Every other row
        // gets 24dp.
        if (position == mDatas.size() - 1) {
            ((RecyclerView.LayoutParams) holder.getItemView().getLayoutParams()).bottomMargin = mDatas.size() >= 3 ? DimensionUtil
                    .dpToPx(16) : DimensionUtil.dpToPx(106);
        } else {
            ((RecyclerView.LayoutParams) holder.getItemView().getLayoutParams()).bottomMargin = DimensionUtil.dpToPx(24);
        }

        //rendImg 为空隐藏
        if (item.renderImgs != null && item.renderImgs.size() > 0) {
            ViewPager viewpager = holder.getView(R.id.viewpager);
            viewpager.setVisibility(View.VISIBLE);
            viewpager.setAdapter(new WorkDetailRendImagePageAdapter(item.renderImgs, context));
            // Keeps up to three pages on each side of the current one alive, so nearby render
            // images stay loaded while swiping.
            viewpager.setOffscreenPageLimit(3);
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // ViewPager positions are 0-based and the tag is 1-based, so selecting page 0
                    // shows "1".
                    holder.setText(R.id.tv_current, String.valueOf(position + 1));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            holder.setVisibility(R.id.viewpage_tag, View.VISIBLE);
            // A new adapter starts on page 0, so the tag is reset to "1" rather than left at a
            // previous value.
            holder.setText(R.id.tv_current, String.valueOf(1));
            holder.setText(R.id.tv_total, String.valueOf(item.renderImgs.size()));


        } else {
            holder.setVisibility(R.id.viewpager, View.GONE);
            holder.setVisibility(R.id.viewpage_tag, View.GONE);
        }

        // selectionItemResp 为空需要相应隐藏
        if (item.selectionItemResp != null && !item.selectionItemResp.isEmpty()) {
            holder.setVisibility(R.id.ll_item_area, View.VISIBLE);
            RecyclerView recyclerview = holder.getView(R.id.item_recycler);

            DesignerGridLayoutManager gridLayoutManager = new DesignerGridLayoutManager(context, 3);
            // Decorations stack, so adding one on every rebind would widen the gaps each time; the
            // count check adds the 3-column, 7dp gap only once.
            if (recyclerview.getItemDecorationCount() == 0) {
                recyclerview.addItemDecoration(new GridRecyclerViewGapHelper.CommonGridGapDecoration(3, DimensionUtil
                        .dpToPx(7)));
            }
            recyclerview.setLayoutManager(gridLayoutManager);
            recyclerview.setNestedScrollingEnabled(false);
            // Only the first three items are shown: with 5 items, subList(0, 3) passes items 0 to
            // 2. Lists of three or fewer are passed unchanged.
            recyclerview.setAdapter(new DesignerWorkDetailItemAdapter(context, item.selectionItemResp.size() > 3 ? item.selectionItemResp.subList(0, 3) : item.selectionItemResp));
            // The "more" label shows item.count, which can differ from the size of
            // selectionItemResp.
            holder.setText(R.id.tv_more_item_count, context.getString(R.string.work_detail_more_item, item.count));
            holder.getView(R.id.ll_more_item).setOnClickListener(v -> {
                UTUtil.clickEventTrack("Page_myCaseDedail", "itemalbum", null);

                // Hands over the whole space entry, not just the three visible items.
                ItemListManager.getInstance().showItemListForRoom(context, item);

            });
        } else {
            holder.setVisibility(R.id.ll_item_area, View.GONE);
        }

        // roomTypeDisplayName 为空
        if (!TextUtils.isEmpty(item.roomTypeDisplayName)) {
            holder.setVisibility(R.id.tv_title, View.VISIBLE);
            holder.setText(R.id.tv_title, item.roomTypeDisplayName);
        } else {
            holder.setVisibility(R.id.tv_title, View.GONE);
        }


        //图片描述为空
        if (TextUtils.isEmpty(item.description)) {
            holder.setVisibility(R.id.tv_descpition, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_descpition, View.VISIBLE);
            ((TTextView) holder.getView(R.id.tv_descpition)).setText(item.description);
        }

    }
}
