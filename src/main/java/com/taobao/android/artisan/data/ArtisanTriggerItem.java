/*
 * Reads one trigger entry from JSON, where "data" is parsed into its own JSONObject. Two triggers
 * are equal when triggerId and signature match, ignoring case.
 */
package com.taobao.android.artisan.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ArtisanTriggerItem {

    /**
     * Trigger signature.
     */
    public String signature;

    /**
     * Trigger ID.
     */
    public String triggerId;

    /**
     *  Trigger name.
     */
    public String triggerName;

    /**
     *  Trigger type.
     */
    public String type;

    /**
     * Trigger data, JSONObject type.
     */
    public JSONObject data;

    public ArtisanTriggerItem(@NonNull JSONObject jsonObject) {
        triggerId = jsonObject.optString("triggerId");
        triggerName = jsonObject.optString("triggerName");
        type = jsonObject.optString("type");
        signature = jsonObject.optString("signature");

        // optString turns a nested object into JSON text, so "data" is parsed whether sent as a
        // string or as an object; an empty or unparseable value leaves data null.
        String dataString = jsonObject.optString("data");
        if (!TextUtils.isEmpty(dataString)) {
            try {
                data = new JSONObject(dataString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toString() {
        // Example: id "t1", name "n", type "show" and no data give "[t1][n][show][null]".
        return "[" + triggerId + "][" + triggerName + "][" + type + "][" + data + "]";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            if (obj == this) return true;

            if (obj instanceof ArtisanTriggerItem) {
                ArtisanTriggerItem item = (ArtisanTriggerItem) obj;
                return item.triggerId.equalsIgnoreCase(triggerId)
                        && item.signature.equalsIgnoreCase(signature);
            }
        }

        return false;
    }
}
