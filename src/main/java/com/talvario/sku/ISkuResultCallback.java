package com.talvario.sku;

import com.alibaba.fastjson.JSONObject;

/**
 * Told of the SKU the user picked in the SKU panel.
 */
public interface ISkuResultCallback {

    void skuResultCallback(JSONObject skuData);

}
