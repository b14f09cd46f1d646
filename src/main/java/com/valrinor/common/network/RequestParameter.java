/*
 * Turns a positional string array into request form fields. It adds the session id, a hashed token
 * and its timestamp from IOHandler.makeToken, and fixed version fields.
 */
package com.valrinor.common.network;

import android.text.TextUtils;

import com.evrinex.valrinor.util.GlobalProperties;
import com.valrinor.common.data.AppAPI;
import com.valrinor.common.utils.IOHandler;

import java.util.Hashtable;

public class RequestParameter {
    /**
     * Reads indices 1 to 5, 7, 8 and 10, so the array needs at least 11 elements. Hashtable
     * rejects null values, so every entry read except index 4 must be non-null. An empty index 3
     * leaves out "sid". A null or empty index 4 becomes a single space.
     */
    public static Hashtable<String, String> getParams(String[] parameters) {
        String[] tokens = IOHandler.makeToken("secret");

        Hashtable<String, String> hashtable = new Hashtable<>();

        hashtable.put("s", GlobalProperties.getSessionID());
        hashtable.put("t", tokens[0]);
        hashtable.put("ts", tokens[1]);

        hashtable.put("n", parameters[1]);
        hashtable.put("json", parameters[2]);

        if (!parameters[3].isEmpty()) {
            hashtable.put("sid", parameters[3]);
        }

        hashtable.put("d", TextUtils.isEmpty(parameters[4]) ? " " : parameters[4]);
        hashtable.put("rt", parameters[5]);
        hashtable.put("status", parameters[7]);

        hashtable.put("v", String.valueOf(1.3));
        hashtable.put("o", parameters[8]);
        hashtable.put("appt", String.valueOf(2));
        hashtable.put("pSpots", parameters[10]);
        hashtable.put("appv", String.valueOf(AppAPI.versionCode()));

        return hashtable;
    }


}
