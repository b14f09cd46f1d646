/*
 * Reads the guarantee node: its list of rights, plus strength and passValue through string().
 */
package com.taobao.android.detail.sdk.model.node;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.utils.EntryConverter;

import java.util.ArrayList;

/**
 * The guarantees of the item.
 */
public class RightsNode extends DetailNode {

    public ArrayList<RightItem> rights;
    public String strength;
    public String passValue;

    public RightsNode(JSONObject data) {
        super(data);
        rights = readRights(root);
        strength = string("strength");
        passValue = string("passValue");
    }

    /**
     * Package-private and static, and it takes the JSON rather than a node, so ConsumerRightsNode
     * parses its own "rights" array into the same RightItem shape. root must be non-null, which
     * DetailNode's constructor ensures.
     */
    static ArrayList<RightItem> readRights(JSONObject root) {
        return list(root.getJSONArray("rights"), new EntryConverter<RightItem>() {
            @Override
            public RightItem convert(Object obj) {
                return new RightItem((JSONObject) obj);
            }
        });
    }

    public static class RightItem {
        public String title;
        public String icon;
        public String desc;

        /**
         * Missing keys leave the fields null.
         */
        public RightItem(JSONObject data) {
            title = data.getString("title");
            icon = data.getString("icon");
            desc = data.getString("desc");
        }
    }
}
