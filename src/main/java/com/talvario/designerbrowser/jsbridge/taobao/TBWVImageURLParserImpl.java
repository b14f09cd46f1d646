/*
 * Exposes a JavaScript bridge action, "parse", that reads url, viewWidth and viewHeight from a
 * JSON object and replies with the address ImageStrategyUtil.buildResizedUrl builds for those view
 * dimensions. Input that fails to parse or yields no object gets a bare error callback.
 */
package com.talvario.designerbrowser.jsbridge.taobao;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.talvario.utils.ImageStrategyUtil;

public class TBWVImageURLParserImpl extends WVApiPlugin {

    private static final String TAG = "TBWVImageURLParser";

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        if ("parse".equals(action)) {
            parse(params, callback);
            // Returning true marks the action as handled; any other action name falls through to
            // false.
            return true;
        }

        return false;
    }

    /**
     * 根据视图宽高返回适配后的图片地址
     */
    private void parse(String params, WVCallBackContext callBackContext) {
        JSONObject obj = null;
        try {
            obj = JSON.parseObject(params);
        } catch (JSONException e) {
            e.printStackTrace();
            callBackContext.error();
            return;
        }
        if (obj == null) {
            callBackContext.error();
            return;
        }
        String url = obj.getString("url");
        // getIntValue gives 0 for a missing or null key, so an absent dimension reaches
        // buildResizedUrl as 0.
        int fitHeight = obj.getIntValue("viewHeight");
        int fitWidth = obj.getIntValue("viewWidth");
        WVResult result = new WVResult();
        result.addData("url", ImageStrategyUtil.buildResizedUrl(url, fitWidth, fitHeight));
        callBackContext.success(result);
    }
}
