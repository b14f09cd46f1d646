/*
 * Binds recommended products with a selection badge, SKU-aware price, SKU picker row and shop
 * details, and forwards selection and SKU taps to the host through OnItemClick. Whether the
 * entry's chosen SKU is enabled decides between the price block and a reselect bar, and also
 * whether the SKU row and count appear. There is no edit mode here, so selectability depends only
 * on the entry. Row and shop taps navigate directly, and a row tap also logs a click event.
 */
package com.talvario.designercollection.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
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

public class RecommendItemAdapter extends CommonRecyclerAdapter<DesignerItemEntry> {

    private final Context context;
    /**
     * Optional; while it is null, selection and SKU taps do nothing.
     */
    private OnItemClick onItemClickListener;

    public RecommendItemAdapter(List<DesignerItemEntry> datas, Context context) {
        super(datas);
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.item_recomment_item;
    }

    @Override
    public void setUI(CommonViewHolder holder, int position, final DesignerItemEntry entry, @NonNull List<Object> partiallyList) {
        // A null entry leaves the recycled row showing its previous content.
        if (entry == null) {
            return;
        }
        // An unselectable entry always shows the disabled badge; a selectable one shows the
        // checked or default icon according to its selected flag.
        if (entry.isCanSelected()) {
            if (entry.selected) {
                holder.setImageResource(R.id.iv_selected, R.drawable.icon_item_selected);
            } else {
                holder.setImageResource(R.id.iv_selected, R.drawable.icon_item_default);
            }
        } else {
            holder.setImageResource(R.id.iv_selected, R.drawable.icon_item_unclick);
        }
        holder.setVisibility(R.id.mask, entry.isEffective() ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_title, entry.title);
        TextView tvSku = (TextView) holder.getView(R.id.tv_sku);
        LinearLayout llSku = (LinearLayout) holder.getView(R.id.ll_sku);
        LinearLayout llPrice = (LinearLayout) holder.getView(R.id.ll_price);
        FrameLayout flBottom = (FrameLayout) holder.getView(R.id.fl_reselected);

        ImageView ivSku = (ImageView) holder.getView(R.id.iv_sku);
        TextView tvRecommend = (TextView) holder.getView(R.id.tv_recommend);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        TextView tvSkuCount = (TextView) holder.getView(R.id.tv_sku_count);

        tvSku.setText(entry.getSkuDesc());
        // An enabled SKU shows the price block with SKU price and commission and hides the
        // reselect bar. Otherwise the price block is hidden and the reselect bar, whose button
        // opens the SKU picker, is shown.
        if (entry.isSelectedSkuEnable()) {
            llPrice.setVisibility(View.VISIBLE);
            flBottom.setVisibility(View.GONE);
            tvPrice.setText("￥" + ItemUtils.formatPriceWan(entry.getSkuPrice()));
            // A commission of zero or less hides the recommend text; a positive value is formatted
            // into the item_recommend_price string.
            if (entry.getSkuCommissionFee() <= 0) {
                tvRecommend.setVisibility(View.GONE);
            } else {
                tvRecommend.setVisibility(View.VISIBLE);
                tvRecommend.setText(context.getString(R.string.item_recommend_price, ItemUtils.formatPriceWan(entry.getSkuCommissionFee())));
            }
        } else {
            llPrice.setVisibility(View.GONE);
            flBottom.setVisibility(View.VISIBLE);
        }
        // An empty selectedSkuId shows the SKU row as a blue prompt with the default background
        // and icon and no count.
        if (TextUtils.isEmpty(entry.selectedSkuId)) {
            tvSkuCount.setVisibility(View.GONE);
            tvSku.setTextColor(Color.parseColor("#3C6EFF"));
            llSku.setVisibility(View.VISIBLE);
            llSku.setBackgroundResource(R.drawable.shape_collection_sku_bg_default);
            ivSku.setImageResource(R.drawable.icon_sku_collection_default);
        } else {
            // The value none in any letter case hides the SKU row; a disabled SKU below hides it
            // too, overriding a visible choice made here.
            if (entry.selectedSkuId.equalsIgnoreCase("none")) {
                llSku.setVisibility(View.GONE);
            } else {
                llSku.setVisibility(View.VISIBLE);
            }
            if (entry.isSelectedSkuEnable()) {

                // The text is set even when hidden; a count of 3 reads x3, and 0 hides the badge.
                tvSkuCount.setVisibility(entry.skuCount == 0 ? View.GONE : View.VISIBLE);
                tvSkuCount.setText("x" + entry.skuCount);

            } else {
                tvSkuCount.setVisibility(View.GONE);
                llSku.setVisibility(View.GONE);
            }
            tvSku.setTextColor(Color.parseColor("#3C3C3C"));
            llSku.setBackgroundResource(R.drawable.shape_collection_sku_bg);
            ivSku.setImageResource(R.drawable.icon_sku_colleciton);
        }
        holder.setText(R.id.tv_shop_name, entry.shopName);
        // An empty logo is replaced by a fixed default image address written back into the entry,
        // so later binds see it.
        if (TextUtils.isEmpty(entry.shopLogo)) {
            entry.shopLogo = "https://gw.alicdn.com/imgextra/i4/O1CN01tBTzSq1cpI02ocBEx_!!6000000003649-2-tps-54-54.png";
        }
        holder.setImageByUrl(R.id.shopLogo, entry.shopLogo);
        holder.setVisibility(R.id.shopLogo, View.VISIBLE);
        holder.setImageByUrl(R.id.imageView, entry.pictureUrl);
        // A row tap opens the entry's own link, then logs an itemClick event carrying the shop and
        // item ids.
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
        // The collection count is always hidden and the flow layout shown; this adapter adds no
        // label chips to it.
        holder.setVisibility(R.id.tv_count_collection, View.GONE);
        holder.setVisibility(R.id.flow_layout, View.VISIBLE);
        // Taps on an unselectable entry are ignored; the position passed is the one captured at
        // bind time.
        holder.getView(R.id.rl_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entry.isCanSelected() && onItemClickListener != null) {
                    onItemClickListener.onItemSelected(position, entry);
                }
            }
        });
        // The SKU row, the count badge and the reselect button all report the bind-time position
        // through onSkuClick.
        llSku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSkuClick(position);
                }
            }
        });
        tvSkuCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSkuClick(position);
                }
            }
        });
        holder.getView(R.id.tv_reselected_sku).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSkuClick(position);
                }
            }
        });
    }

    public interface OnItemClick {
        void onSkuClick(int position);

        void onItemSelected(int position, DesignerItemEntry entry);
    }
}
