/*
 * Builds a module description from a JSON object and keeps that object as originalJSON while
 * filling gaps. A missing "id" is copied from dataId into that same object, and a missing
 * contactorId takes the caller's default name. Protocol-relative download URLs are completed with
 * "https:". Two items compare equal by signature alone, and toString returns the stored JSON text.
 */
package com.taobao.android.artisan.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArtisanModuleItem {

    /**
     * Module ID
     */
    public String dataId;

    /**
     * Module Class name
     */
    public String contactorId;

    /**
     * Start time of this module.
     */
    public long startTime;

    /**
     * End time of this module.
     */
    public long endTime;

    /**
     * Urls of download fields
     */
    @NonNull
    public List<String> downloadUrls = new ArrayList<>();

    /**
     * Module signature for identifying module version.
     */
    public String signature;

    /**
     * Original json object containing all informatics.
     */
    public JSONObject originalJSON;


    public ArtisanModuleItem(@NonNull JSONObject jsonObject, String defaultModuleName) {
        dataId = jsonObject.optString("dataId");
        contactorId = jsonObject.optString("contactorId");
        startTime = jsonObject.optLong("startTime");
        endTime = jsonObject.optLong("endTime");
        signature = jsonObject.optString("signature");
        originalJSON = jsonObject;
        String id = jsonObject.optString("id");
        if (TextUtils.isEmpty(id)) {
            id = dataId;
            try {
                // originalJSON is the caller's own object, so the added id also appears in that
                // object and in later toString output.
                originalJSON.put("id", id);
            } catch (JSONException ignore) {}
        }
        if (TextUtils.isEmpty(contactorId)) {
            contactorId = defaultModuleName;
        }
        // Extract download urls.
        JSONArray urls = jsonObject.optJSONArray("downloadFields");
        if (urls != null) {
            for (int i = 0; i < urls.length(); i++) {
                String url = urls.optString(i);
                if (url.startsWith("//")) {
                    url = "https:" + url;
                }

                downloadUrls.add(url);
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // An item without originalJSON never equals another instance; otherwise equality rests
        // only on signature, which optString keeps non-null ("" when absent).
        if (originalJSON == null || obj == null) {
            return false;
        }

        if (obj instanceof ArtisanModuleItem) {
            ArtisanModuleItem item = (ArtisanModuleItem) obj;
            return signature.equals(item.signature);
        }

        return false;
    }

    @Override
    public String toString() {
        if (originalJSON == null) {
            return "";
        }

        return originalJSON.toString();
    }
}
