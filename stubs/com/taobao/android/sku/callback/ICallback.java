/** Stand-in for the AliX sku library's ICallback: gets the sku page's actions (close, confirm, buy, add to cart) as JSON. */
package com.taobao.android.sku.callback;

import com.alibaba.fastjson.JSONObject;

public interface ICallback {
    void a(JSONObject data);
}
