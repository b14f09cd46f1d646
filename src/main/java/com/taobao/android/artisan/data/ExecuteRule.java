/*
 * Turns an activity's "executeRule" array into three views over the same top-level ExecuteItem
 * objects: an ordered list, a map by dataId, and lists grouped by affinity. Only top-level array
 * entries are indexed; children under each item's next are not. Membership checks scan the ordered
 * list with case-insensitive matching.
 */
package com.taobao.android.artisan.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class represents the execute rule for each activity.
 */
public class ExecuteRule {

    public static final String DEFAULT_GROUP = "default";

    public List<ExecuteItem> executeItems = new ArrayList<>();
    /**
     * Keyed by dataId, so an item sharing a dataId with an earlier one replaces it here while both
     * stay in executeItems.
     */
    public Map<String /* dataid */ , ExecuteItem> affinities = new HashMap<>();

    // Module's affinity group.
    public Map<String, List<ExecuteItem>> affinityGroup = new HashMap<>();


    public ExecuteRule(@NonNull JSONArray jsonArray) {
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                ExecuteItem item = new ExecuteItem(jsonObject);
                executeItems.add(item);

                String affinity = item.affinity;
                // Items with an empty or missing affinity are written back as "default", so the
                // item field and the group key agree.
                if (TextUtils.isEmpty(affinity)) {
                    affinity = DEFAULT_GROUP;
                }

                item.affinity = affinity;
                affinities.put(item.dataId, item);

                // Example: affinities "a", "", "a" give group "a" holding items 1 and 3 and group
                // "default" holding item 2, in array order.
                if (affinityGroup.containsKey(affinity)) {
                    List<ExecuteItem> list = affinityGroup.get(affinity);
                    if (list == null) {
                        list = new ArrayList<>();
                    }

                    list.add(item);

                    affinityGroup.put(affinity, list);
                } else {
                    List<ExecuteItem> list = new ArrayList<>();
                    list.add(item);

                    affinityGroup.put(affinity, list);
                }
            }
        }

    }

    public boolean contains(@NonNull String moduleName) {
        boolean result = false;
        // An empty or null name never matches.
        if (!TextUtils.isEmpty(moduleName)) {
            for (int i = 0, size = executeItems.size(); i < size; i++) {
                ExecuteItem item = executeItems.get(i);
                if (moduleName.equalsIgnoreCase(item.contactorId)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }


    public boolean containsId(String dataId) {
        boolean result = false;
        // An empty or null dataId returns false without scanning.
        if (!TextUtils.isEmpty(dataId)) {
            for (int i = 0, size = executeItems.size(); i < size; i++) {
                ExecuteItem item = executeItems.get(i);
                if (dataId.equalsIgnoreCase(item.dataId)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }
}
