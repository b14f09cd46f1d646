/**
 * Stand-in for the artisan module's IArtisanTrigger: a kind of trigger that activities' trigger
 * items are added to and removed from.
 */
package com.taobao.android.artisan;

import org.json.JSONObject;

public interface IArtisanTrigger {
    void addTrigger(String activityId, String triggerId, JSONObject data);

    void removeTrigger(String activityId);
}
