/*
 * Exposes StateHub to web pages as a WindVane plugin: the actions register an observer, write a
 * value, or read one, using "identifier" as the StateHub namespace and "key" as the key. Each
 * registration's parsed JSON, with its listener added under "listener", is kept so onDestroy can
 * unregister it. Unrecognized actions, and payloads that fail to parse, make execute return false.
 */
package com.taobao.android.statehub.jsbridge;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.StateListener;

import java.util.ArrayList;
import java.util.List;

public class StateHubJsBridge extends WVApiPlugin {
    /**
     * Each entry holds identifier, key and the listener object, read back in onDestroy.
     */
    private List<JSONObject> registerObserver = new ArrayList<>();

    /**
     * 1. registerObserver:{"identifier":"1111","key":"111"}
     * 2. updateContactValue:{"identifier":"1111","key":"111","value":"xxxxxx"}
     * 3. getContactValue:{"identifier":"1111","key":"111"}
     *
     * event:
     * SHContactJSBridge.Event.Callback
     */
    @Override
    protected boolean execute(String action, String s, final WVCallBackContext wvCallBackContext) {
        // Any exception, such as malformed JSON or a missing field, is swallowed and falls through
        // to return false.
        try {

            if("registerObserver".equals(action)) {
                JSONObject jsonObject = JSON.parseObject(s);
                String identifier = jsonObject.getString("identifier");
                final String key = jsonObject.getString("key");
                StateListener stateListener = new StateListener() {
                    @Override
                    public void onStateUpdate(String key, Object value) {
                        JSONObject object = new JSONObject();
                        object.put("value",value);
                        // The event payload is String.valueOf(value), so a null value reaches the
                        // page as the text "null".
                        wvCallBackContext.g("SHContactJSBridge.Event.Callback",String.valueOf(value));
                    }
                };
                // Each call creates a new listener, so registering the same identifier and key
                // twice adds two listeners and sends two events per update.
                StateHub.getInstance().addStateListener(identifier,key,stateListener);
                jsonObject.put("listener",stateListener);
                registerObserver.add(jsonObject);
                wvCallBackContext.l();
                return true;
            } else if("updateContactValue".equals(action)) {
                JSONObject jsonObject = JSON.parseObject(s);
                String identifier = jsonObject.getString("identifier");
                // The value keeps its parsed JSON type (string, number, object) and is stored as
                // is.
                Object value = jsonObject.get("value");
                String key = jsonObject.getString("key");
                // updateValue catches listener exceptions, so a failing observer does not fail
                // this action.
                StateHub.getInstance().updateValue(identifier,key,value);
                wvCallBackContext.l();
                return true;
            } else if("getContactValue".equals(action)) {
                JSONObject jsonObject = JSON.parseObject(s);
                String identifier = jsonObject.getString("identifier");
                String key = jsonObject.getString("key");
                WVResult wvResult = new WVResult();
                wvResult.h();
                // StateHub.getValue yields null for an unknown identifier or key.
                wvResult.a("value",StateHub.getInstance().getValue(identifier,key));
                wvCallBackContext.m(wvResult);
                return true;
            }
        }catch (Exception e) {
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes each recorded listener from StateHub; the local list itself is left as is.
        for (JSONObject jsonObject : registerObserver) {
            String identifier = jsonObject.getString("identifier");
            String key = jsonObject.getString("key");
            StateHub.getInstance().removeStateListener(identifier,key, (StateListener) jsonObject.get("listener"));
        }
    }
}
