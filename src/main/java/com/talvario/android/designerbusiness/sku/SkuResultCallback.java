/*
 * Receives the SKU data JSON; SkuHelper stores these callbacks by their from key.
 */
package com.talvario.android.designerbusiness.sku;

import com.alibaba.fastjson.JSONObject;

public interface SkuResultCallback {

    void onSkuResult(JSONObject skuData);

}
