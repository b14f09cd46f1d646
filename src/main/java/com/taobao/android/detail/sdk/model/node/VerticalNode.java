/*
 * Reads the vertical node, of which only "supermarket" is parsed.
 */
package com.taobao.android.detail.sdk.model.node;

import com.alibaba.fastjson.JSONObject;

/**
 * Data of the vertical businesses; superMarketNode is there only for supermarket items.
 */
public class VerticalNode extends DetailNode {

    public SuperMarketNode superMarketNode;

    public VerticalNode(JSONObject data) {
        super(data);
        JSONObject superMarket = root.getJSONObject("supermarket");
        // superMarketNode stays null without a "supermarket" object, so readers must check it;
        // when present, its tpId and logicArea are read raw and stay null if missing.
        if (superMarket != null) {
            superMarketNode = new SuperMarketNode(superMarket);
        }
    }

    public static class SuperMarketNode {
        public String tpId;
        public String logicArea;

        public SuperMarketNode(JSONObject data) {
            tpId = data.getString("tpId");
            logicArea = data.getString("logicArea");
        }
    }
}
