/*
 * Binds collected products on the edit screen, showing each one's price, commission and chosen
 * SKU, and lets the user open the product or reopen the SKU choice. Price and commission come from
 * the entry's SKU-aware getters, not the raw item fields. A tap on the SKU row or on the count
 * badge reports the row position through OnSkuDataClickListener, and the host handles the picker
 * and the rebinding.
 */
package com.talvario.designercollection.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.designercollection.R;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.utils.ItemUtils;
import com.talvario.utils.NavUtils;

import java.util.List;

public class EditCollectionItemAdapter extends CommonRecyclerAdapter<DesignerItemEntry> {

    private final Context context;
    /**
     * Optional; while it is null, taps on the SKU row and the count badge do nothing.
     */
    private OnSkuDataClickListener onSkuDataClickListener;

    public EditCollectionItemAdapter(Context context, List<DesignerItemEntry> datas) {
        super(datas);
        this.context = context;
    }

    public void setOnSkuDataClickListener(OnSkuDataClickListener onSkuDataClickListener) {
        this.onSkuDataClickListener = onSkuDataClickListener;
    }

    @Override
    public void setUI(CommonViewHolder holder, int position, final DesignerItemEntry entry, @NonNull List<Object> partiallyList) {
        // A null entry leaves the recycled row showing its previous content.
        if (entry == null) {
            return;
        }
        // Entries that are not effective get an overlay mask.
        holder.setVisibility(R.id.mask, entry.isEffective() ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_title, entry.title);
        holder.setImageByUrl(R.id.imageView, entry.pictureUrl);

        final TextView tvSku = (TextView) holder.getView(R.id.tv_sku);
        LinearLayout llSku = (LinearLayout) holder.getView(R.id.ll_sku);
        ImageView ivSku = (ImageView) holder.getView(R.id.iv_sku);
        TextView tvRecommend = (TextView) holder.getView(R.id.tv_recommend);
        TextView tvSkuCount = (TextView) holder.getView(R.id.tv_sku_count);
        holder.setText(R.id.tv_price, "￥" + ItemUtils.formatPriceWan(entry.getSkuPrice()));
        // A SKU commission of zero or less hides the recommend text; a positive value is formatted
        // into the item_recommend_price string.
        if (entry.getSkuCommissionFee() <= 0) {
            tvRecommend.setVisibility(View.GONE);
        } else {
            tvRecommend.setVisibility(View.VISIBLE);
            tvRecommend.setText(context.getString(R.string.item_recommend_price, ItemUtils.formatPriceWan(entry.getSkuCommissionFee())));
        }
        tvSku.setText(entry.getSkuDesc());
        // There are three SKU states. An empty selectedSkuId shows the SKU row as a prompt, with
        // blue text, the default background and icon, and no count. A value equal to none in any
        // letter case hides the SKU row. Any other value shows it. Both non-empty cases use dark
        // text and the chosen background and icon.
        if (TextUtils.isEmpty(entry.selectedSkuId)) {
            tvSkuCount.setVisibility(View.GONE);
            tvSku.setTextColor(Color.parseColor("#3C6EFF"));
            llSku.setVisibility(View.VISIBLE);
            llSku.setBackgroundResource(R.drawable.shape_collection_sku_bg_default);
            ivSku.setImageResource(R.drawable.icon_sku_collection_default);
        } else {
            if (entry.selectedSkuId.equalsIgnoreCase("none")) {
                llSku.setVisibility(View.GONE);
            } else {
                llSku.setVisibility(View.VISIBLE);
            }
            // A count of 0 hides the badge; otherwise it reads, for example, x3 for a count of 3.
            if (entry.skuCount == 0) {
                tvSkuCount.setVisibility(View.GONE);
            } else {
                tvSkuCount.setVisibility(View.VISIBLE);
                tvSkuCount.setText("x" + entry.skuCount);
            }
            tvSku.setTextColor(Color.parseColor("#3C3C3C"));
            llSku.setBackgroundResource(R.drawable.shape_collection_sku_bg);
            ivSku.setImageResource(R.drawable.icon_sku_colleciton);
        }

        // A row tap opens the entry's own link, with no click event logged here.
        holder.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.navigate(context, entry.appClickUrl);
            }
        });
        // The SKU row and the count badge both pass the bind-time position to the same callback.
        llSku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSkuDataClickListener != null) {
                    onSkuDataClickListener.onSkuDataClick(position);
                }
            }
        });
        tvSkuCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSkuDataClickListener != null) {
                    onSkuDataClickListener.onSkuDataClick(position);
                }
            }
        });
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.item_edit_collection_item;
    }

    public interface OnSkuDataClickListener {
        void onSkuDataClick(int position);
    }
}
