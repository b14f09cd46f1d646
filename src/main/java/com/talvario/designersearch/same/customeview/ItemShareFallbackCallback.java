/*
 * Runs after the non-commission-source-3 auth path succeeds. It asks for a SKU choice for the
 * card's current item and passes the result to the card's `showSharePanel`.
 */
package com.talvario.designersearch.same.customeview;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.sku.SkuHelper;
import com.talvario.android.designerbusiness.sku.SkuResultCallback;
import com.talvario.android.designerbusiness.user.UserCallback;
import com.talvario.log.DesignerLog;

/**
 * Holds the card rather than a copy of its entry, so the item fields are read when the callbacks
 * fire. If the card was rebound in between, the newer item is used.
 */
class ItemShareFallbackCallback implements UserCallback {
    final CustomItemCardView cardView;
    final Context context;

    ItemShareFallbackCallback(CustomItemCardView cardView, Context context) {
        this.cardView = cardView;
        this.context = context;
    }

    @Override
    public void onSuccess() {
        // Expects `cardView.entry` to be set, which the recommend click handler checks before
        // creating this callback. An empty item id ends the flow with no panel shown.
        if (!TextUtils.isEmpty(cardView.entry.itemId)) {
            DesignerLog.debugWithTag("recommend", "itemDetail", "show sku");
            // The share panel opens only from inside the SKU result callback. If no SKU result
            // arrives, nothing is shown.
            SkuHelper.getInstance().requestSku(context, "item_detail", cardView.entry.itemId, "", new SkuResultCallback() {
                @Override
                public void onSkuResult(JSONObject jsonObject) {
                    DesignerLog.debugWithTag("recommend", "itemDetail", "sku selected success");
                    cardView.showSharePanel(cardView.entry.itemId, cardView.entry.title, cardView.entry.pictureUrl, jsonObject);
                }
            });
        }
    }
}
