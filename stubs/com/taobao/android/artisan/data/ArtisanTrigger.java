/**
 * Stand-in for the artisan module's ArtisanTrigger: the "trigger" array of an activity, parsed
 * into its trigger items.
 */
package com.taobao.android.artisan.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArtisanTrigger {

    public List<ArtisanTriggerItem> triggerItems = new ArrayList<>();

    public ArtisanTrigger(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                triggerItems.add(new ArtisanTriggerItem(jsonObject));
            }
        }
    }

    /** True when the trigger holds at least one item. */
    public boolean available() {
        return !triggerItems.isEmpty();
    }
}
