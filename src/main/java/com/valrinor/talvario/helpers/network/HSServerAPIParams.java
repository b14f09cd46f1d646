/*
 * Builds query parameters for server calls by collecting key/value pairs in a JSONObject and
 * turning them into a GET query string. add returns this so calls can be chained, and the preset
 * helpers add fixed keys such as tenant, limit 30 and descending order.
 */
package com.valrinor.talvario.helpers.network;

import com.evrinex.valrinor.util.GlobalProperties;
import com.valrinor.talvario.helpers.simple.SimpleAPI;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class HSServerAPIParams {

    public JSONObject mObj = new JSONObject();

    public String toGet() {
        StringBuilder sb = new StringBuilder();
        Iterator<String> keys = this.mObj.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            try {
                // The '&' goes only between pairs, so no params give an empty string, and {l:en,
                // limit:30} gives l=en&limit=30 in the JSONObject's key order.
                if (sb.length() != 0) {
                    sb.append("&");
                }
                sb.append(next + "=" + this.mObj.get(next).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    public <T> HSServerAPIParams add(String key, T value) {
        SimpleAPI.pubJsonValue(this.mObj, key, value);
        return this;
    }

    public HSServerAPIParams addLanguage() {
        return add("l", GlobalProperties.getInstance().language);
    }

    public HSServerAPIParams addTenant() {
        return add("tenant", "hsm");
    }

    public HSServerAPIParams addLimit() {
        return add("limit", 30);
    }

    public HSServerAPIParams addDescOrder() {
        return add("order", "desc");
    }

    public HSServerAPIParams addOffset(int offset) {
        return add("offset", offset);
    }
}
