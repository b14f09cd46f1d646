/*
 * Binds share-history beans into a recycler list with two row layouts: a bean of kind 2 gets the
 * list layout and is filled by bindListItem, and any other kind gets the single-item layout and
 * bindSingleItem. getItemViewType and obtainLayoutResourceID pick the layout from the kind, and
 * setUI, called per row, picks the binder the same way and adds a long-press delete flow that ends
 * in DeleteConfirmListener. Both binders show link expiry and view and buyer counts, and wire the
 * row's buttons to navigation, share panels or tracking events.
 */
package com.talvario.designermine.sharehistory.rvadapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.android.designerbusiness.helper.OperationPanelManager;
import com.talvario.android.designerbusiness.share.ShareHistoryBean;
import com.talvario.android.designerbusiness.sku.SkuHelper;
import com.talvario.android.designerbusiness.sku.SkuResultCallback;
import com.talvario.android.designerbusiness.user.UserCallback;
import com.talvario.android.designerbusiness.user.UserOpManager;
import com.talvario.designermine.R;
import com.talvario.designermine.sharehistory.dialog.HistoryDeleteOptionsDialog;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.panel.share.ItemInfoBean;
import com.talvario.popresource.commonpop.DesignerDialogBuilder;
import com.talvario.popresource.commonpop.DesignerDialogUtil;
import com.talvario.utils.ItemUtils;
import com.talvario.utils.NavUtils;
import com.talvario.utils.TimeUtil;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;
import java.util.List;

public class ShareHistoryNewAdapter extends CommonRecyclerAdapter<ShareHistoryBean> {

    /**
     * Used for string lookups, navigation and panels; the long-press delete flow only works when
     * this is a FragmentActivity.
     */
    private final Context context;

    public ShareHistoryNewAdapter(Context context, List<ShareHistoryBean> data) {
        super(data);
        this.context = context;
    }

    /**
     * Returns the bean's kind as the view type, so it must agree with obtainLayoutResourceID; a
     * null list or a position past its end gives 1, which maps to the single-item layout.
     */
    @Override
    public int getItemViewType(int position) {

        if (mDatas != null && position < mDatas.size()) {
            return mDatas.get(position).kind;
        }

        return 1;
    }

    /**
     * Fills a list-kind row: up to three cover images from the first entries of itemList, the name
     * and total, the link state and the counts, then sets click handlers for detail, panel and
     * share again.
     */
    public void bindListItem(CommonViewHolder holder, int position, ShareHistoryBean item) {
        TUrlImageView image1 = holder.getView(R.id.img_cover_index_1);
        TUrlImageView image2 = holder.getView(R.id.img_cover_index_2);
        TUrlImageView image3 = holder.getView(R.id.img_cover_index_3);
        // Cleared first because the holder is recycled; a list with one entry would otherwise keep
        // the second and third covers of an earlier row.
        image1.setImageUrl("");
        image2.setImageUrl("");
        image3.setImageUrl("");

        TextView tvShare = holder.getView(R.id.btn_share_again);
        TextView tvInfo = holder.getView(R.id.btn_last);
        // The link counts as active while the current time in milliseconds is at or before
        // validDate; for validDate = now + 60000 the countdown text, dark colour and icon show and
        // tvInfo is visible, otherwise the grey text shows and tvInfo is gone.
        if (item.transResult != null && System.currentTimeMillis() <= item.transResult.validDate) {
            holder.setTextColor(R.id.tv_line_alive,Color.parseColor("#333333"));
            holder.setText(R.id.tv_line_alive,"生效中 剩" + TimeUtil.formatCountdown(item.transResult.validDate));
            holder.setVisibility(R.id.icon_link_alive,View.VISIBLE);
            tvInfo.setVisibility(View.VISIBLE);
        }else{
            holder.setText(R.id.tv_line_alive,"推荐链接已过期");
            holder.setTextColor(R.id.tv_line_alive,Color.parseColor("#999999"));
            holder.setVisibility(R.id.icon_link_alive,View.GONE);
            tvInfo.setVisibility(View.GONE);
        }

        holder.setText(R.id.title, item.name);
        holder.setText(R.id.total_items, context.getString(R.string.share_history_total_items, item.itemTotal));

        List<DesignerItemEntry> itemEntries = item.itemList;
        if (itemEntries != null) {
            int imageSize = itemEntries.size();
            if (imageSize > 0) {
                // Only the first three entries are used; with two entries the first two covers are
                // set and the third stays cleared.
                holder.setImageByUrl(R.id.img_cover_index_1, item.itemList.get(0).pictureUrl);
            }
            if (imageSize > 1) {
                holder.setImageByUrl(R.id.img_cover_index_2, item.itemList.get(1).pictureUrl);
            }
            if (imageSize > 2) {
                holder.setImageByUrl(R.id.img_cover_index_3, item.itemList.get(2).pictureUrl);
            }
        }

        Long pvCount = item.pvCount;
        //pv 为负或为null时置为0
        if (pvCount == null || pvCount < 0) {
            // The zero is written back into the bean, so the formatted count shows 0 instead of
            // null or a negative number on this and later binds.
            item.pvCount = 0L;
        }
        Long buyerCont = item.buyerCount;
        if (buyerCont == null || buyerCont < 0) {
            item.buyerCount = 0L;
        }
        holder.setVisibility(R.id.tv_bi_data, View.VISIBLE);
        holder.setText(R.id.tv_bi_data, context.getString(R.string.recommend_history_bi_data, item.pvCount, item.buyerCount));

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // Every value is passed as a string, so id and itemTotal go through
                // String.valueOf.
                bundle.putString("recId", String.valueOf(item.id));
                bundle.putString("title", item.name);
                bundle.putString("itemCount", String.valueOf(item.itemTotal));

                Nav nav = Nav.f(v.getContext());
                nav.C(bundle);
                nav.A("talvario://m.talvario.com/recListDetail");
                UTUtil.clickEventTrack("Page_recommendHistory", "detailClick", null);
            }
        });

        tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UTUtil.clickEventTrack("Page_recommendHistory", "originalposterClick", null);
                // Opens the list share panel for the whole bean; this button is only visible while
                // the link is active.
                OperationPanelManager.showListItemPanel(context, item);
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UTUtil.clickEventTrack("Page_recommendHistory", "recagainClick", null);

                // coverUrl is the first of coverUrls, or an empty string when that list is null or
                // empty.
                NavUtils.navigate(context, "talvario://m.talvario.com/editRecommendItem",
                        "id", String.valueOf(item.id),
                        "desc", item.desc,
                        "count", String.valueOf(item.itemTotal),
                        "title", item.name,
                        "coverUrl", item.coverUrls != null && item.coverUrls.size() > 0 ? item.coverUrls.get(0) : "");
            }
        });
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        // Kind 2 selects the list layout; every other view type, including the fallback 1 from
        // getItemViewType, selects the single-item layout.
        if (viewType == 2) {//清单推荐
            return R.layout.layout_share_history_list_item;
        }
        return R.layout.layout_share_history_single_item;
    }

    /**
     * Fills a single-item row from only the first entry of itemList: image, title, price,
     * commission, SKU text and count, shop logo and name, link state and counts, then sets the
     * panel, same-item and share-again handlers.
     */
    public void bindSingleItem(CommonViewHolder holder, int position, ShareHistoryBean item) {
        TextView tvShare = holder.getView(R.id.btn_share_again);
        TextView tvInfo = holder.getView(R.id.btn_last);

        if (item.transResult != null && System.currentTimeMillis() <= item.transResult.validDate) {
            holder.setTextColor(R.id.tv_line_alive,Color.parseColor("#333333"));
            holder.setText(R.id.tv_line_alive,"生效中 剩" + TimeUtil.formatCountdown(item.transResult.validDate));
            holder.setVisibility(R.id.icon_link_alive,View.VISIBLE);
            tvInfo.setVisibility(View.VISIBLE);
        }else{
            holder.setText(R.id.tv_line_alive,"推荐链接已过期");
            holder.setTextColor(R.id.tv_line_alive,Color.parseColor("#999999"));
            holder.setVisibility(R.id.icon_link_alive,View.GONE);
            tvInfo.setVisibility(View.GONE);
        }

        List<DesignerItemEntry> itemEntries = item.itemList;
        // When itemList is null or empty, the image, title and click listeners are cleared and the
        // method returns before the other texts and counts are bound.
        if (itemEntries == null || itemEntries.size() < 1) {
            TUrlImageView imageView = holder.getView(R.id.imageView);
            imageView.setImageUrl("");
            ((TextView) holder.getView(R.id.tv_title)).setText("");
            // Handlers are removed so a recycled holder cannot act on the entry of the row it
            // showed before.
            tvInfo.setOnClickListener(null);
            tvShare.setOnClickListener(null);
            holder.getView(R.id.sameItem).setOnClickListener(null);
            return;
        }
        final DesignerItemEntry entry = itemEntries.get(0);

        holder.setImageByUrl(R.id.imageView, entry.pictureUrl);
        // An entry that is not effective shows the invalid overlay and disables share again with
        // the other background; an effective entry gets the opposite.
        if (entry.isEffective()) {
            holder.setVisibility(R.id.ll_invalid, View.GONE);
            tvShare.setBackgroundResource(R.drawable.shape_bg_black);
            tvShare.setEnabled(true);
        } else {
            holder.setVisibility(R.id.ll_invalid, View.VISIBLE);
            tvShare.setBackgroundResource(R.drawable.shape_btn_recommend_enable);
            tvShare.setEnabled(false);
        }
        holder.setText(R.id.tv_title, entry.title);
        holder.setText(R.id.tv_price, "￥" + ItemUtils.formatPriceWan(entry.getSkuPrice()));
        // The commission line needs both a fee above zero and an effective entry; a fee of 0, or
        // any fee on an invalid entry, hides it.
        if (entry.getSkuCommissionFee() > 0 && entry.isEffective()) {
            holder.setVisibility(R.id.tv_recommend, View.VISIBLE);
            holder.setText(R.id.tv_recommend, "推荐赚￥" + ItemUtils.formatPriceWan(entry.getSkuCommissionFee()));
        } else {
            holder.setVisibility(R.id.tv_recommend, View.GONE);
        }

        if (!TextUtils.isEmpty(entry.selectedSkuId)) {
            holder.setText(R.id.tv_sku, entry.getSkuDesc());
            holder.setVisibility(R.id.tv_sku, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tv_sku, View.GONE);
        }
        if (entry.skuCount > 0) {
            // A skuCount of 3 shows as "x3"; zero or less hides the view.
            holder.setText(R.id.tv_sku_count, "x" + entry.skuCount);
            holder.setVisibility(R.id.tv_sku_count, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tv_sku_count, View.GONE);
        }

        // 无店铺 logo 时使用默认图
        if (TextUtils.isEmpty(entry.shopLogo)){
            // Written into the entry, so the default logo is also what the same-item handler
            // copies.
            entry.shopLogo = "https://cdn.example/imgextra/default-shop-logo.png";
        }
        holder.setImageByUrl(R.id.iv_shop, entry.shopLogo);
        holder.setText(R.id.tv_shop_name, entry.shopName);

        Long pvCount = item.pvCount;
        //pv 为负或为null时置为0
        if (pvCount == null || pvCount < 0) {
            item.pvCount = 0L;
        }
        Long buyerCont = item.buyerCount;
        if (buyerCont == null || buyerCont < 0) {
            item.buyerCount = 0L;
        }
        holder.setVisibility(R.id.tv_bi_data, View.VISIBLE);
        holder.setText(R.id.tv_bi_data, context.getString(R.string.recommend_history_bi_data, item.pvCount, item.buyerCount));

        tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UTUtil.clickEventTrack("Page_recommendHistory", "originalposterClick", null);
                // 一键分享弹框
                if (entry.commissionSource == 3){
                    UserOpManager.getInstance().runAfterAllAuth(new UserCallback() {
                        @Override
                        public void onSuccess() {
                            try {
                                // itemId is turned into text and parsed as a long; a value that
                                // does not parse is caught and printed, and no panel opens.
                                long itemId = Long.parseLong(String.valueOf(entry.itemId));
                                OperationPanelManager.showSingleItemPanel(context, itemId,entry.title,entry.pictureUrl,item.getShareItemInfos(),item.transResult);
                            } catch (Throwable tr) {
                                tr.printStackTrace();
                            }
                        }
                    });
                }else{
                    UserOpManager.getInstance().runAfterAuth(new UserCallback() {
                        @Override
                        public void onSuccess() {
                            try {
                                long itemId = Long.parseLong(String.valueOf(entry.itemId));
                                OperationPanelManager.showSingleItemPanel(context, itemId,entry.title,entry.pictureUrl,item.getShareItemInfos(),item.transResult);
                            } catch (Throwable tr) {
                                tr.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

        holder.getView(R.id.sameItem).setOnClickListener(view -> {
            // Only the listed fields are copied into a fresh entry, which is serialised to JSON
            // and passed as itemData; fields such as the SKU selection are not copied.
            DesignerItemEntry toSameItem = new DesignerItemEntry();
            toSameItem.itemId = entry.itemId;
            toSameItem.pictureUrl = entry.pictureUrl;
            toSameItem.title = entry.title;
            toSameItem.actualPrice = entry.actualPrice;
            toSameItem.actualCommissionFee = entry.actualCommissionFee;
            toSameItem.shopLogo = entry.shopLogo;
            toSameItem.shopName = entry.shopName;
            toSameItem.itemStatus = entry.itemStatus;
            toSameItem.appClickUrl = entry.appClickUrl;
            toSameItem.shopId = entry.shopId;
            NavUtils.navigate(context, "talvario://m.talvario.com/suggestProducts","itemData",JSON.toJSONString(toSameItem));
        });

        tvShare.setOnClickListener(new ShareAgainClickListener(this,entry));
    }

    /**
     * Requests SKU data for the entry under the scene item_single_recommend with its current
     * selectedSkuId. It then opens the single-item panel with a one-element item list built from
     * the result, or a null list when the result is null, and no transResult.
     */
    public void showSkuPanel(DesignerItemEntry entry) {
        try {
            SkuHelper.getInstance().requestSku(context,"item_single_recommend",  entry.itemId, entry.selectedSkuId, new SkuResultCallback() {
                @Override
                public void onSkuResult(JSONObject skuData) {
                    List<ItemInfoBean> itemInfoList = null;
                    if (skuData != null) {
                        itemInfoList = new ArrayList<>();
                        ItemInfoBean itemInfoBean = new ItemInfoBean();
                        // Each field is parsed only when its string is non-empty; for skuId "12"
                        // and skuCount "2" with no itemId or price, the bean gets skuId 12 and
                        // count 2 and leaves the other two unset.
                        if (!TextUtils.isEmpty(skuData.getString("skuId"))) {
                            itemInfoBean.skuId = Long.parseLong(skuData.getString("skuId"));
                        }
                        if (!TextUtils.isEmpty(skuData.getString("itemId"))) {
                            itemInfoBean.itemId = Long.parseLong(skuData.getString("itemId"));
                        }
                        if (!TextUtils.isEmpty(skuData.getString("skuCount"))) {
                            itemInfoBean.count = Integer.valueOf(skuData.getString("skuCount"));
                        }
                        if (!TextUtils.isEmpty(skuData.getString("price"))) {
                            itemInfoBean.price = Integer.valueOf(skuData.getString("price"));
                        }
                        itemInfoList.add(itemInfoBean);
                    }
                    long itemId = Long.parseLong(String.valueOf(entry.itemId));
                    OperationPanelManager.showSingleItemPanel(context, itemId,entry.title,entry.pictureUrl,itemInfoList,null);
                }
            });

        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    /**
     * Called per row to bind it: a null item binds nothing, otherwise the long-press delete flow
     * is set and the row goes to bindListItem for kind 2 or bindSingleItem for any other kind.
     */
    @Override
    public void setUI(CommonViewHolder holder, int position, ShareHistoryBean item, @NonNull List<Object> payloads) {
        if (item == null) { return;}

        // Read once and captured by the long-press lambda, which picks the list or the item
        // confirm message from it.
        final int kind = item.kind;

        holder.getItemView().setOnLongClickListener(view -> {
            // Without a FragmentActivity there is no fragment manager for the dialog, so the press
            // is consumed and nothing opens.
            if (!(context instanceof FragmentActivity)) {
                return true;
            }

            // The options dialog's callback opens a second confirm dialog, whose confirm button
            // gets a DeleteConfirmListener holding this adapter, the bean and the pressed view;
            // the delete callbacks use that view for their toasts.
            HistoryDeleteOptionsDialog.newInstance(() -> {
                String del = kind == 2 ? view.getContext().getString(R.string.list_delete_confirm_message) : view.getContext().getString(R.string.item_delete_confirm_message);
                String btnCancel = view.getContext().getString(R.string.delete_btn_cancel);
                String btnConfirm = view.getContext().getString(R.string.delete_btn_confirm);

                DesignerDialogUtil.show(new DesignerDialogBuilder()
                        .setDesc(del).setConfirmButton(btnConfirm, new DeleteConfirmListener(this, item, view))
                        .setCancelButton(btnCancel, new DismissDialogListener(this)).build());

                UTUtil.clickEventTrack("Page_recommendHistory", "deleteClick", null);
            }).show(((FragmentActivity) context).getSupportFragmentManager(), "deleteOptions");


            // Returning true marks the long press as handled, so the row's click handler does not
            // also fire.
            return true;
        });

        if (kind == 2) { //清单分享
            bindListItem(holder, position, item);
        } else {
            bindSingleItem(holder, position, item);
        }
    }
}
