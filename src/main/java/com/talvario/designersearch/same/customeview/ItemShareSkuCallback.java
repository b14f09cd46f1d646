/*
 * Runs after `runAfterAllAuth` succeeds for items with commission source 3. It requests a SKU
 * choice for the card's current item and hands the JSON result to `showSharePanel`.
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
 * Stores the card, not its entry, so item id, title and picture are read when each callback fires.
 */
class ItemShareSkuCallback implements UserCallback {
    final CustomItemCardView cardView;
    final Context context;

    ItemShareSkuCallback(CustomItemCardView cardView, Context context) {
        this.cardView = cardView;
        this.context = context;
    }

    @Override
    public void onSuccess() {
        // Assumes the card's entry is non-null, which the click handler checks first. An empty
        // item id makes this a no-op.
        if (!TextUtils.isEmpty(cardView.entry.itemId)) {
            DesignerLog.debugWithTag("recommend", "itemDetail", "show sku");
            // `showSharePanel` is reached only through the SKU result callback, so the panel waits
            // for that SKU response.
            SkuHelper.getInstance().requestSku(context, "item_detail", cardView.entry.itemId, "", new SkuResultCallback() {
                @Override
                public void onSkuResult(JSONObject jsonObject) {
                    DesignerLog.debugWithTag("recommend", "itemDetail", "sku selected success");
                    cardView.showSharePanel(cardView.entry.itemId, cardView.entry.title, cardView.entry.pictureUrl,  jsonObject);
                }
            });
        }
    }
}
