/*
 * Parameters for adding one item to the user's collection. The API name, version "1.0", login flag
 * and caller headers are set once in the constructor, and the request body holds only the item id.
 */
package com.alibaba.triver.ebiz.request;

import android.os.Bundle;

import com.alibaba.triver.kit.api.model.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class NewCollectGoodsParam extends RequestParams {
    private String mItemId;

    public NewCollectGoodsParam(String url, Bundle data, String itemId, Map<String, String> headers) {
        super(url, data);
        this.mItemId = itemId;
        // Marks the request as needing a logged-in user.
        this.needLogin = true;
        this.api = "mtop.taobao.miniapp.items.collection.collect";
        this.version = "1.0";
        this.headers = headers;
    }

    @Override
    public Map<String, Object> toMap() {
        // A new map is built on each call; a null item id is still put under "itemId".
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", this.mItemId);
        return map;
    }
}
