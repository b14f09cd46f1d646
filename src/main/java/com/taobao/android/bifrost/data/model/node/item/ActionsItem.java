/*
 * Wraps a JSON node of actions, keeping the whole object and copying each top-level key with its
 * nested JSON object into a map from action key to action. data must not be null, since its key
 * set is read at once.
 */
package com.taobao.android.bifrost.data.model.node.item;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.data.model.node.BaseNode;

import java.util.HashMap;
import java.util.Iterator;

public class ActionsItem extends BaseNode {
    public JSONObject actionData;

    // action key -> action JSONObject
    HashMap<String, JSONObject> actionMap = new HashMap<String, JSONObject>();

    public ActionsItem(JSONObject data) {
        super(data);
        actionData = data;
        Iterator<String> ite = data.keySet().iterator();
        while (ite.hasNext()) {
            String key = ite.next();
            actionMap.put(key, data.getJSONObject(key));
        }
    }
}
