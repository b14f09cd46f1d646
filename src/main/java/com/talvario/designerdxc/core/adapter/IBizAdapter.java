/*
 * Host-side contract for showing SKU selection for an item, with the result reported to an
 * ISkuResultCallback, and for sharing one item.
 */
package com.talvario.designerdxc.core.adapter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.talvario.sku.ISkuResultCallback;

public interface IBizAdapter {

    void showSku(Context context, String itemId, String designerId, String groupId, ISkuResultCallback callback);

    void showSingleShare(Context context, long itemId, String designerName, String designerId, JSONObject extData);
}
