/*
 * Handles the bridge action "write", which reads key and value from a JSON object and saves the
 * value in the app's default shared preferences. Only the key spdy_demotion is accepted; any other
 * key, unparseable params or a null object gets RET_PARAM_ERR.
 */
package com.talvario.designerbrowser.jsbridge.taobao;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.talvario.appinfo.AppGlobals;

public class TBWVLocalConfigImpl extends WVApiPlugin {
    private static final String TAG = "TBWVLocalConfigImpl";

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        if ("write".equals(action)) {
            write(params, callback);
            return true;
        }

        // Unknown actions return false so the bridge treats them as unhandled.
        return false;
    }

    private void write(String params, WVCallBackContext callBackContext) {
        String key, value;
        try {
            final JSONObject jsonObject = JSON.parseObject(params);
            if (jsonObject == null) {
                callBackContext.error(WVResult.RET_PARAM_ERR);
                return;
            }
            key = jsonObject.getString("key");
            value = jsonObject.getString("value");
        } catch (JSONException e) {
            e.printStackTrace();
            callBackContext.error(WVResult.RET_PARAM_ERR);
            return;
        }
        // Comparing from the constant keeps a missing key, which getString returns as null, from
        // throwing and sends it to the error branch.
        if ("spdy_demotion".equals(key)) {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppGlobals.getApplication());
            final SharedPreferences.Editor edit = preferences.edit();
            edit.putString(key, value);
            // apply writes to disk in the background, so success is reported before the write is
            // persisted.
            edit.apply();
            callBackContext.success();
        } else {
            callBackContext.error(WVResult.RET_PARAM_ERR);
        }
    }
}
