/*
 * Binds one selected product into a grid cell: its cover image, a label, a price and an optional
 * commission line. A tap logs a tracking event and then opens the item's link.
 * DesignerWorkDetailAdapter uses it for at most three products per space.
 */
package com.talvario.designerwork.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.designerwork.R;
import com.talvario.utils.ItemUtils;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DesignerWorkDetailItemAdapter extends CommonRecyclerAdapter<DesignerItemEntry> {

    private Context context;

    public DesignerWorkDetailItemAdapter(Context context, List<DesignerItemEntry> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.layout_work_detail_item;
    }

    @Override
    public void setUI(CommonViewHolder holder, int position, DesignerItemEntry item, @NonNull List<Object> payloads) {
        if (item == null) {
            return;
        }
        holder.setImageByUrl(R.id.image_item_cover, item.pictureUrl);
        // tpCate is shown when it is non-empty; otherwise the label falls back to the item title.
        holder.setText(R.id.tv_item_title, TextUtils.isEmpty(item.tpCate) ? item.title : item.tpCate);
        // The price is formatted by ItemUtils.formatPriceWan and prefixed with the yuan sign.
        holder.setText(R.id.tv_item_price, "￥" + ItemUtils.formatPriceWan(item.getSkuPrice()));

        // A commission of zero or less hides the recommend line; any positive fee is formatted the
        // same way as the price.
        if (item.getSkuCommissionFee() <= 0) {
            holder.setVisibility(R.id.tv_recommend, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_recommend, View.VISIBLE);
            holder.setText(R.id.tv_recommend, context.getString(R.string.item_recommend_price, ItemUtils
                    .formatPriceWan(item.getSkuCommissionFee())));
        }
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> UTMap = new HashMap<>();
                // HashMap accepts a null value, so an item without an id still logs the event.
                UTMap.put("itemid", item.itemId);
                // Logged with the item id as an extra argument.
                UTUtil.clickEventTrack("Page_myCaseDedail", "itemClick", UTMap);

                // The click is tracked even when there is no link; it navigates only when
                // appClickUrl is non-empty.
                if (!TextUtils.isEmpty(item.appClickUrl)) {
                    NavUtils.navigate(context, item.appClickUrl);
                }
            }
        });
    }

}
