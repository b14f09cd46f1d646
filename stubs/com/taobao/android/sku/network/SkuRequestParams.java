/** Stand-in for the AliX sku library's SkuRequestParams: the item and parameters of one sku data request. */
package com.taobao.android.sku.network;

import java.util.HashMap;
import java.util.Map;

public class SkuRequestParams {
    final String itemId;
    final Map<String, String> params;

    public SkuRequestParams(String itemId, Map<String, String> params) {
        this.itemId = itemId;
        this.params = params == null ? new HashMap<String, String>() : params;
    }
}
