/*
 * Parses one activity entry from JSON into plain fields plus optional rule and trigger objects,
 * then answers membership questions by delegating to the parsed ExecuteRule. Missing scalar keys
 * fall back to optString/optInt/optLong defaults ("" or 0), and both lookups return false when no
 * "executeRule" array was present.
 */
package com.taobao.android.artisan.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArtisanActivityItem {

    /**
     *  activity ID.
     */
    public String id;

    /**
     * The priority of this activity.
     */
    public int priority;

    /**
     * Start time of this activity.
     */
    public long startTime;

    /**
     * End time of this activity.
     */
    public long endTime;

    /**
     * Stays null when the JSON has no "executeRule" array, so each lookup below checks it before
     * delegating.
     */
    @Nullable
    public ExecuteRule rules;

    @Nullable
    public ArtisanTrigger triggers;


    public ArtisanActivityItem(@NonNull JSONObject jsonObject) {
        id = jsonObject.optString("id");
        priority = jsonObject.optInt("priority");
        startTime = jsonObject.optLong("startTime");
        endTime = jsonObject.optLong("endTime");
        JSONArray rule = jsonObject.optJSONArray("executeRule");
        if (rule != null) {
            rules = new ExecuteRule(rule);
        }

        JSONArray trigger = jsonObject.optJSONArray("trigger");
        if (trigger != null) {
            triggers = new ArtisanTrigger(trigger);
        }
    }

    /**
     * Matches the name against the rule items' contactorId ignoring case; false when no rules were
     * parsed.
     */
    public boolean contains(@NonNull String moduleName) {
        if (rules != null) {
            return rules.contains(moduleName);
        }

        return false;
    }

    public boolean containsId(String dataId) {
        if (rules != null) {
            return rules.containsId(dataId);
        }

        return false;
    }
}
