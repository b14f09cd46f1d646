/*
 * Reads the consumer protection node and shares RightsNode's reader for "rights". url is read raw
 * and stays null when missing, while passValue and type go through string().
 */
package com.taobao.android.detail.sdk.model.node;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * Consumer protection of the item, with the page that explains it.
 */
public class ConsumerRightsNode extends DetailNode {

    public ArrayList<RightsNode.RightItem> rights;
    public String url;
    public String passValue;
    public String type;

    public ConsumerRightsNode(JSONObject data) {
        super(data);
        rights = RightsNode.readRights(root);
        url = root.getString("url");
        passValue = string("passValue");
        type = string("type");
    }
}
