/*
 * Reads verifyToken and the optional localModelPath from the JSON parameters and starts
 * verification through RPVerifyMananger, with a VerifyResultCallback that passes audit status to
 * this api's callback context. A parse error is only logged, so the token can stay empty while
 * startVerify still runs, and the method always returns true.
 */
package com.alibaba.security.rp.jsbridge;

import android.util.Log;

import com.alibaba.security.rp.scanface.manager.RPVerifyMananger;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeVerifyApi extends BaseJsApi {
    @Override
    protected boolean handleParams(String params) {
        String verifyToken = "";
        String localModelPath = "";
        try {
            JSONObject jsonObject = new JSONObject(params);
            verifyToken = jsonObject.getString("verifyToken");
            localModelPath = jsonObject.optString("localModelPath", "");
        } catch (JSONException e) {
            Log.e("NativeVerifyApi", e.getLocalizedMessage());
        }
        RPVerifyMananger.startVerify(context, verifyToken, localModelPath, new VerifyResultCallback(this));
        return true;
    }
}
