/** Stand-in for the on-device AI SDK's WindVane plugin: "runCompute" runs the named model with the given input through DAI and answers the page with the result or the error; other actions are not handled. */
package com.tmall.android.dai.internal.windvane;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tmall.android.dai.DAI;
import com.tmall.android.dai.DAICallback;
import com.tmall.android.dai.DAIError;

public class WVDaiApiPlugin extends WVApiPlugin {
    @Override
    public boolean execute(String action, String params, final WVCallBackContext callback) {
        if (!"runCompute".equals(action)) {
            return false;
        }
        JSONObject args;
        try {
            args = JSON.parseObject(params);
        } catch (Exception e) {
            args = null;
        }
        if (args == null || args.getString("name") == null) {
            if (callback != null) {
                callback.error();
            }
            return true;
        }
        JSONObject input = args.getJSONObject("inputData");
        DAI.runCompute(args.getString("name"), input, new DAICallback() {
            @Override
            public void onSuccess(Object... result) {
                if (callback != null) {
                    callback.success();
                }
            }

            @Override
            public void onError(DAIError error) {
                if (callback != null) {
                    callback.error();
                }
            }
        });
        return true;
    }
}
