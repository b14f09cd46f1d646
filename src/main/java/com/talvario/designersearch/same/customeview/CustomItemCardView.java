/*
 * Shows one item as a card with its picture, title, price and shop, plus a share button labelled
 * with the commission, and routes taps on the card. updateItemData fills the views and stores the
 * entry that every click handler reads, so taps before a valid entry is set do nothing. The share
 * button picks an authorization path from the entry's commission source and hands the user manager
 * a callback that holds this view and the context. showSharePanel builds an optional one-item SKU
 * list from a JSON object and opens the single-item operation panel.
 */
package com.talvario.designersearch.same.customeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.android.designerbusiness.helper.OperationPanelManager;
import com.talvario.android.designerbusiness.user.UserOpManager;
import com.talvario.designersearch.databinding.LayoutCustomeItemCardBinding;
import com.talvario.log.DesignerLog;
import com.talvario.panel.share.ItemInfoBean;
import com.talvario.utils.H5UrlUtils;
import com.talvario.utils.ItemUtils;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomItemCardView extends RelativeLayout {

    private Context context;
    /**
     * Last entry accepted by updateItemData. It stays null until an entry passes the effectiveness
     * check. A later invalid entry leaves the previous one in place while the card is hidden.
     */
    DesignerItemEntry entry;

    private LayoutCustomeItemCardBinding binding;

    public CustomItemCardView(Context context) {
        this(context, null);
    }

    public CustomItemCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomItemCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        // Inflates the layout and attaches it with this view as parent, so the card's children sit
        // directly inside this RelativeLayout. The listeners below need binding to be set first.
        binding = LayoutCustomeItemCardBinding.inflate(LayoutInflater.from(context), this, true);

        // The logo and the shop name both open the shop detail page, whose address is the base URL
        // with the entry's shop id appended.
        binding.shopLogo.setOnClickListener((v) -> {
            if (entry != null) {
                NavUtils.navigate(context, H5UrlUtils.getShopDetailUrl() + entry.shopId);
            }
        });
        binding.tvShopName.setOnClickListener((v) -> {
            if (entry != null) {
                NavUtils.navigate(context, H5UrlUtils.getShopDetailUrl() + entry.shopId);
            }
        });
        // Tapping the item area opens the entry's own click URL as given.
        binding.rlItem.setOnClickListener((v) -> {
            if (entry != null) {
                NavUtils.navigate(context, entry.appClickUrl);
            }
        });
        binding.recommend.setOnClickListener((v) -> {
            if (entry == null) {
                return;
            }
            // Commission source 3 goes through runAfterAllAuth with the SKU callback. Any other
            // value uses runAfterAuth with the fallback callback.
            if (entry.commissionSource == 3) {
                UserOpManager.getInstance().runAfterAllAuth(new ItemShareSkuCallback(this, context));
            } else {
                UserOpManager.getInstance().runAfterAuth(new ItemShareFallbackCallback(this, context));
            }
            // The tap is tracked once the auth call returns, carrying the entry's item and shop
            // ids.
            Map<String, String> map = new HashMap<>();
            if (entry != null) {
                map.put("itemId", entry.itemId);
                map.put("shopId", entry.shopId);
            }
            UTUtil.clickEventTrack("Page_itemSimilar", "shareitemClick", map);
        });
    }


    /**
     * A null or non-effective entry hides the whole card and returns before any view or the stored
     * entry changes.
     */
    public void updateItemData(DesignerItemEntry entry) {
        if (entry == null || !entry.isEffective()){
            setVisibility(GONE);
            return;
        }
        this.entry = entry;
        setVisibility(VISIBLE);
        binding.imageView.setImageUrl(entry.pictureUrl);
        binding.tvTitle.setText(entry.title);
        // Price and commission both go through formatPriceWan and are shown after a yuan sign.
        binding.tvPrice.setText("￥" + ItemUtils.formatPriceWan(entry.actualPrice));
        // An empty logo is replaced with a default image URL. The URL is written back into the
        // entry object itself, so anything else holding that entry sees the change.
        if (TextUtils.isEmpty(entry.shopLogo)) {
            entry.shopLogo = "https://gw.alicdn.com/imgextra/i4/O1CN01tBTzSq1cpI02ocBEx_!!6000000003649-2-tps-54-54.png";
        }
        binding.shopLogo.setImageUrl(entry.shopLogo);
        binding.tvShopName.setText(entry.shopName);
        binding.recommend.setText("推荐赚¥" + ItemUtils.formatPriceWan(entry.actualCommissionFee));
    }

    /**
     * Only a non-null JSON object produces a SKU list, which has one element. Each field is copied
     * only when its string is non-empty, so missing fields keep the bean's defaults. With a null
     * object the panel receives a null list. itemId must parse as a long.
     */
    final void showSharePanel(String itemId, String itemTitle, String itemPicPath, JSONObject jsonObject) {
        DesignerLog.debugWithTag("recommend", "itemDetail", "onRecommend again start");
        //sku分享信息
        List<ItemInfoBean> beans = null;
        if (jsonObject != null) {
            beans = new ArrayList<>();
            ItemInfoBean bean = new ItemInfoBean();
            if (!TextUtils.isEmpty(jsonObject.getString("skuId"))) {
                bean.skuId = Long.parseLong(jsonObject.getString("skuId"));
            }
            if (!TextUtils.isEmpty(jsonObject.getString("itemId"))) {
                bean.itemId = Long.parseLong(jsonObject.getString("itemId"));
            }
            if (!TextUtils.isEmpty(jsonObject.getString("skuCount"))) {
                bean.count = Integer.valueOf(jsonObject.getString("skuCount"));
            }
            if (!TextUtils.isEmpty(jsonObject.getString("price"))) {
                bean.price = Integer.valueOf(jsonObject.getString("price"));
            }
            beans.add(bean);
        }

        OperationPanelManager.showSingleItemPanel(getContext(), Long.valueOf(itemId), itemTitle, itemPicPath, beans, null);
    }
}
