/*
 * Binds collection items to list rows that show a title, price, shop, labels and a selection
 * marker, and sends taps on the row, shop, labels and a same-item button to in-app navigation. The
 * two-argument setUI fills one row, and the editMode flag, set from outside, changes which rows
 * show as selectable and whether a long press is passed on. Selection and long-press events go to
 * an optional OnItemClick listener instead of being handled here, so the host decides how to
 * change the data and refresh.
 */
package com.talvario.designercollection.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.commonview.FlowLabelLayout;
import com.talvario.designercollection.R;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.utils.H5UrlUtils;
import com.talvario.utils.ItemUtils;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionItemAdapter extends CommonRecyclerAdapter<DesignerItemEntry> {

    private final Context context;
    /**
     * May stay null; every call through it is guarded, so events are dropped until a listener is
     * set.
     */
    private OnItemClick onItemClickListener;
    /**
     * False until setEditMode is called; it is read both while binding and later inside click
     * handlers.
     */
    private boolean editMode;

    /**
     * Inflating with a null parent means the layout's root parameters are ignored, so the caller
     * must pass its own layout params when adding the view.
     */
    public View createTagView(Context context, String label) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_item_tag, null);
        TextView tag = (TextView) v.findViewById(R.id.tv_tag);
        tag.setText(label);
        return v;
    }

    public CollectionItemAdapter(Context context, List<DesignerItemEntry> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.item_collection_item;
    }

    /**
     * Rows already on screen keep their icons until they are bound again.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setOnItemClickListener(OnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setUI(CommonViewHolder holder, int position, final DesignerItemEntry entry, @NonNull List<Object> partiallyList) {
        if (entry == null) {
            return;
        }
        // Outside edit mode a row that cannot be selected always gets the unclick icon, whatever
        // its selected flag says. In edit mode every row shows selected or default.
        if (!editMode && !entry.isCanSelected()) {
            holder.setImageResource(R.id.iv_selected, R.drawable.icon_item_unclick);
        } else {
            if (entry.selected) {
                holder.setImageResource(R.id.iv_selected, R.drawable.icon_item_selected);
            } else {
                holder.setImageResource(R.id.iv_selected, R.drawable.icon_item_default);
            }
        }
        // Rows that are no longer effective are covered by the mask view.
        holder.setVisibility(R.id.mask, entry.isEffective() ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_title, entry.title);
        holder.setText(R.id.tv_price, "￥" + ItemUtils.formatPriceWan(entry.actualPrice));
        // A fee of zero or less hides the recommend text. For example, 0 hides it, and any
        // positive fee shows it through the item_recommend_price string.
        if (entry.actualCommissionFee <= 0) {
            holder.setVisibility(R.id.tv_recommend, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_recommend, View.VISIBLE);
            holder.setText(R.id.tv_recommend, context.getString(R.string.item_recommend_price, ItemUtils.formatPriceWan(entry.actualCommissionFee)));
        }
        holder.setText(R.id.tv_shop_name, entry.shopName);
        if (TextUtils.isEmpty(entry.shopLogo)) {
            // Writes the fallback image URL back into the entry itself, so the same-item copy
            // below also carries it.
            entry.shopLogo = "https://gw.alicdn.com/imgextra/i4/O1CN01tBTzSq1cpI02ocBEx_!!6000000003649-2-tps-54-54.png";
        }
        holder.setImageByUrl(R.id.shopLogo, entry.shopLogo);
        holder.setVisibility(R.id.shopLogo, View.VISIBLE);
        holder.setImageByUrl(R.id.imageView, entry.pictureUrl);
        holder.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.navigate(context, entry.appClickUrl);
                Map<String, String> param = new HashMap<>();
                param.put("shopId", entry.shopId);
                param.put("itemId", entry.itemId);
                UTUtil.clickEventTrack("Page_collectDetail", "itemClick", param);
            }
        });
        holder.getView(R.id.ll_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.navigate(context, H5UrlUtils.getShopDetailUrl() + entry.shopId);
            }
        });
        // Always returns true, which consumes the long press so the row's normal click does not
        // also fire. The event is only passed on outside edit mode.
        holder.getView(R.id.rl_content).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!editMode && onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(holder.getItemView(), position, entry);
                }
                return true;
            }
        });
        holder.setVisibility(R.id.tv_count_collection, View.GONE);
        holder.setVisibility(R.id.flow_layout, View.VISIBLE);
        FlowLabelLayout flowLabelLayout = (FlowLabelLayout) holder.getView(R.id.flow_layout);
        flowLabelLayout.setMaxRows(1);
        // Holders are reused, so labels left from an earlier bind must be cleared before this
        // entry's labels are added.
        flowLabelLayout.removeAllViews();
        if (entry.itemLabelValues != null && !entry.itemLabelValues.isEmpty()) {
            for (int i = 0; i < entry.itemLabelValues.size(); i++) {
                final String label = entry.itemLabelValues.get(i);
                // Each label gets its own view and click handler, and the label text is captured
                // for the tag search.
                View childView = createTagView(context, label);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                flowLabelLayout.addView(childView, lp);
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavUtils.navigate(context, "talvario://m.talvario.com/tagProducts", "tagName", label, "itemId", entry.itemId);
                    }
                });
            }
        }
        holder.getView(R.id.same_item).setOnClickListener(v -> {
            // Only these ten fields are copied, so the selected flag and labels do not appear in
            // the JSON passed as itemData.
            DesignerItemEntry designerItemEntry = new DesignerItemEntry();
            designerItemEntry.itemId = entry.itemId;
            designerItemEntry.pictureUrl = entry.pictureUrl;
            designerItemEntry.title = entry.title;
            designerItemEntry.actualPrice = entry.actualPrice;
            designerItemEntry.actualCommissionFee = entry.actualCommissionFee;
            designerItemEntry.shopLogo = entry.shopLogo;
            designerItemEntry.shopName = entry.shopName;
            designerItemEntry.itemStatus = entry.itemStatus;
            designerItemEntry.shopId = entry.shopId;
            designerItemEntry.appClickUrl = entry.appClickUrl;
            NavUtils.navigate(context, "talvario://m.talvario.com/suggestProducts", "itemData", JSON.toJSONString(designerItemEntry));
        });
        holder.getView(R.id.rl_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same rule as the icon choice above, so a row that shows the unclick
                // icon does not send a selection.
                if (editMode || entry.isCanSelected()) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemSelected(position, entry);
                    }
                }
            }
        });
    }

    /**
     * Both callbacks receive the position and entry captured when the row was bound.
     */
    public interface OnItemClick {
        void onItemSelected(int position, DesignerItemEntry entry);

        void onItemLongClick(View view, int position, DesignerItemEntry entry);
    }
}
