/*
 * Request parameters for checking whether a single item is in the user's collection. The
 * constructor fixes the API name, version "1.0" and the login flag, and toMap sends only the item
 * id.
 */
package com.alibaba.triver.ebiz.request;

import android.os.Bundle;

import com.alibaba.triver.kit.api.model.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class NewCheckGoodsCollectedStatusParam extends RequestParams {
    private String mItemId;

    public NewCheckGoodsCollectedStatusParam(String url, Bundle data, String itemId, Map<String, String> headers) {
        super(url, data);
        this.mItemId = itemId;
        this.needLogin = true;
        this.api = "mtop.taobao.miniapp.items.collection.check";
        this.version = "1.0";
        // Headers are stored as given, including null.
        this.headers = headers;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", this.mItemId);
        return map;
    }
}
