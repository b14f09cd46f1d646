/*
 * Binds one product row in the item list of a room. Each row shows a mask over items that are no
 * longer effective, tpCate as its title, a price, an optional commission line, an image and a SKU
 * description. A tap on the content area opens the item's app link.
 */
package com.talvario.designerwork.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.designerwork.R;
import com.talvario.utils.ItemUtils;
import com.talvario.utils.NavUtils;

import java.util.List;

public class WorkDetailItemItemAdapter extends CommonRecyclerAdapter<DesignerItemEntry> {
    private Context context;

    public WorkDetailItemItemAdapter(Context context, List<DesignerItemEntry> itemsBeans) {
        super(itemsBeans);
        this.context = context;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.item_work_detail_item;

    }

    @Override
    public void setUI(CommonViewHolder holder, int position, DesignerItemEntry item, @NonNull List<Object> payloads) {
        if (item == null) {
            return;
        }
        // The mask is shown only when isEffective() returns false.
        holder.setVisibility(R.id.mask, item.isEffective() ? View.GONE : View.VISIBLE);
        // Uses tpCate alone, without the fallback to title that the grid cell uses.
        holder.setText(R.id.tv_title, item.tpCate);
        holder.setText(R.id.tv_price, "￥" + ItemUtils.formatPriceWan(item.getSkuPrice()));

        // A commission of zero or less hides the commission line; a positive fee is formatted like
        // the price.
        if (item.getSkuCommissionFee() <= 0) {
            holder.setVisibility(R.id.tv_recommend, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_recommend, View.VISIBLE);
            holder.setText(R.id.tv_recommend, context.getString(R.string.item_recommend_price, ItemUtils
                    .formatPriceWan(item.getSkuCommissionFee())));
        }
        holder.setImageByUrl(R.id.imageView, item.pictureUrl);

        // Only rl_content is clickable, not the whole item view.
        holder.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates with appClickUrl as is, without an emptiness check.
                NavUtils.navigate(context, item.appClickUrl);
            }
        });
        holder.setText(R.id.tv_sku_desc, item.getSkuDesc());
    }

}
