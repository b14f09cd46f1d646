/*
 * Parses one node of a module execution tree: each object in the "next" array becomes a child
 * built by this same constructor, so the nesting depth follows the JSON. Non-object entries in
 * "next" are skipped.
 */
package com.taobao.android.artisan.data;

import android.support.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description: Single entity representing single module execution order.
 **/
public class ExecuteItem {

    /**
     * DataId of this module.
     */
    public String dataId;

    /**
     * Module name.
     */
    public String contactorId;

    public String affinity;

    public List<ExecuteItem> next;


    public ExecuteItem(@NonNull JSONObject jsonObject) {
        contactorId = jsonObject.optString("contactorId");
        dataId = jsonObject.optString("dataId");
        // "" when absent; ExecuteRule replaces an empty affinity with its default group for
        // top-level items.
        affinity = jsonObject.optString("affinity");

        // next is never null, even without a "next" key.
        next = new LinkedList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("next");
        if (jsonArray != null) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                if (object == null) {
                    continue;
                }
                ExecuteItem item = new ExecuteItem(object);
                next.add(item);
            }
        }
    }
}
