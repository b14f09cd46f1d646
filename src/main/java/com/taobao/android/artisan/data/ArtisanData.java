package com.taobao.android.artisan.data;

import android.support.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Entity class for data returned by background, including activity, module.
 **/
public class ArtisanData {

    /**
     * Original data.
     * activities: array of activities.
     * contactors: json object of modules.
     */
    @Nullable
    public JSONArray artisanActivity;

    @Nullable
    public JSONObject artisanModule;

    /**
     * A null object leaves both fields null. Modules are read from the "contactors" key.
     */
    public ArtisanData(JSONObject jsonObject) {
        if (jsonObject != null) {
            artisanActivity = jsonObject.optJSONArray("activities");
            artisanModule = jsonObject.optJSONObject("contactors");
        }
    }
}
