package com.taobao.android.detail.sdk.model.node;

import com.alibaba.fastjson.JSONObject;

/**
 * Where the buyer is, as the server placed it.
 */
public class LocationNode extends DetailNode {

    public String areaId;

    public LocationNode(JSONObject data) {
        super(data);
        areaId = string("areaId");
    }
}
