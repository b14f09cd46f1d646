package com.ali.adapt.impl.browser;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;

import com.ali.adapt.api.browser.AliBrowserBridgeContext;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserBridgeContextImpl implements AliBrowserBridgeContext {
    WVCallBackContext callbackContext;

    public BrowserBridgeContextImpl(WVCallBackContext callbackContext) {
        this.callbackContext = callbackContext;
    }

    /**
     * A non-empty resultStr must parse as a JSON object. If parsing fails, the exception is
     * printed, the result is sent with no payload, and true is still returned. A null or empty string
     * takes the branch with no payload.
     */
    public boolean sendBridgeResult(boolean isSuc, String resultStr) {
        if (!TextUtils.isEmpty(resultStr)) {
            try {
                JSONObject json = new JSONObject(resultStr);
                WVResult result = new WVResult();
                result.f(json);
                if (isSuc) {
                    this.callbackContext.m(result);
                } else {
                    this.callbackContext.d(result);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (isSuc) {
                    this.callbackContext.l();
                } else {
                    this.callbackContext.c();
                }
            }
        } else if (isSuc) {
            this.callbackContext.l();
        } else {
            this.callbackContext.c();
        }
        return true;
    }

    public Object getObject(String name) {
        return null;
    }
}
