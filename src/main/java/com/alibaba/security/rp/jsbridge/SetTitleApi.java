/*
 * Handles a bridge call that sets the hosting page's title. It reads navTitle from the JSON
 * parameters and applies it only when the stored context is an RPH5Activity.
 */
package com.alibaba.security.rp.jsbridge;

import android.util.Log;

import com.alibaba.security.rp.activity.RPH5Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class SetTitleApi extends BaseJsApi {
    @Override
    protected boolean handleParams(String params) {
        String navTitle = "";
        try {
            JSONObject jsonObject = new JSONObject(params);
            // getString throws when navTitle is absent, so a missing key takes the catch branch
            // and returns false.
            navTitle = jsonObject.getString("navTitle");
        } catch (JSONException e) {
            Log.e("SetTitleApi", e.getLocalizedMessage());
            callbackContext.c();
            return false;
        }
        if (context != null) {
            if (context instanceof RPH5Activity) {
                RPH5Activity activity = (RPH5Activity) context;
                activity.setTitle(navTitle);
                callbackContext.l();
                return true;
            }
        }
        // A null context or a context that is not an RPH5Activity leaves the title unchanged, yet
        // the method still returns true.
        callbackContext.c();
        return true;
    }
}
