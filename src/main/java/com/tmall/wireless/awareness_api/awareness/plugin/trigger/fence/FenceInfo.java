/*
 * Parses one scene entry of a rule's JSON into public fields, filling absent keys with defaults.
 * SentryTrigger reads name as the device code (1 beacon, 2 sonic, 4 Wi-Fi) and uses poiName plus
 * the tokens to build scenes.
 */
package com.tmall.wireless.awareness_api.awareness.plugin.trigger.fence;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class FenceInfo {
    public String type;
    public int scanPeriod;
    public int scanBetweenPeriod;
    public int exitPeriod;
    public String poiName;
    public double longitude;
    public double latitude;
    public int radius;
    public String deviceId;
    public String token1;
    public String token2;
    public String token3;
    public int name;

    public FenceInfo(@NonNull JSONObject jsonObject) {
        // Null input is rejected explicitly, since the annotation alone does not stop a null at
        // run time.
        if (jsonObject == null) {
            throw new IllegalArgumentException("input params can't be null");
        }
        type = jsonObject.optString("type");
        scanPeriod = jsonObject.optInt("scanPeriod", 3000);
        scanBetweenPeriod = jsonObject.optInt("scanBetweenPeriod", 3000);
        exitPeriod = jsonObject.optInt("exitPeriod", 8000);
        poiName = jsonObject.optString("poiName");
        // Absent coordinates become NaN and absent integers 0, while absent strings become empty
        // rather than null.
        longitude = jsonObject.optDouble("longitude");
        latitude = jsonObject.optDouble("latitude");
        radius = jsonObject.optInt("radius");
        deviceId = jsonObject.optString("deviceId");
        token1 = jsonObject.optString("token1");
        token2 = jsonObject.optString("token2");
        token3 = jsonObject.optString("token3");
        name = jsonObject.optInt("name");
    }
}
