package com.taobao.android.detail.sdk.model.template;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the detail page's layout template: its identity, the data fields it maps ("mapping")
 * and its child components, in order.
 */
public class ComponentModel {

    public String ID;
    public String key;
    public String type;
    public String ruleId;
    public JSONObject mapping;
    public List<ComponentModel> children;

    public ComponentModel() {
    }

    /**
     * Reads "ID", "key", "type", "ruleId", "mapping" and "children" (an array of components). A
     * null object gives an empty component.
     */
    public ComponentModel(JSONObject object) {
        if (object == null) {
            return;
        }
        ID = object.getString("ID");
        key = object.getString("key");
        type = object.getString("type");
        ruleId = object.getString("ruleId");
        mapping = object.getJSONObject("mapping");
        JSONArray array = object.getJSONArray("children");
        if (array != null) {
            children = new ArrayList<ComponentModel>();
            for (int i = 0; i < array.size(); i++) {
                JSONObject child = array.getJSONObject(i);
                if (child != null) {
                    children.add(new ComponentModel(child));
                }
            }
        }
    }
}
