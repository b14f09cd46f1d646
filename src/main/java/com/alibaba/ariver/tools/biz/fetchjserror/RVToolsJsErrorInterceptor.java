/*
 * Flags JS API callbacks that are JS error reports and turns such reports into a small display
 * object. interceptCallback sets the intercept flag HANDLE_BY_JS_ERROR when JsErrorParser
 * recognizes the call, and returns null in every case rather than a changed response.
 * formatJsError keeps only the report's "param3" text, placed under "error".
 */
package com.alibaba.ariver.tools.biz.fetchjserror;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.core.jsapiintercept.InterceptFlag;
import com.alibaba.ariver.tools.core.jsapiintercept.JsApiCallbackInterceptorBase;
import com.alibaba.fastjson.JSONObject;

/**
 * JsError上报拦截器。
 *
 */
@Keep
public class RVToolsJsErrorInterceptor extends JsApiCallbackInterceptorBase {
    private static final String TAG = "RVTools_RVToolsJsErrorInterceptor";

    /**
     * 格式化jsError。
     *
     * @param callContext callContext
     * @return 格式化后的JsError
     */
    public static JSONObject formatJsError(NativeCallContext callContext) {
        JsErrorParseResult<JSONObject> parseResult = JsErrorParser.parseWorkerError(callContext);

        if (!parseResult.success) {
            // When parsing fails, an empty object is returned, so callers always get a non-null
            // result.
            return new JSONObject();
        }

        RVLogger.d(TAG, "js error: " + parseResult.value.toString());
        String errorReason = parseResult.value.getString("param3");

        JSONObject resultData = new JSONObject();
        // A null or empty param3 becomes "". For example, params
        // {"seedId":"H5_CUSTOM_ERROR","param3":"x is undefined"} give {"error":"x is undefined"}.
        resultData.put("error", TextUtils.isEmpty(errorReason) ? "" : errorReason);
        return resultData;
    }

    @Override
    public JSONObject interceptCallback(NativeCallContext callContext, JSONObject bridgeResponse) {
        if (JsErrorParser.containsJsError(callContext)) {
            setCanIntercept(true);
            setFlag(InterceptFlag.HANDLE_BY_JS_ERROR);
        }

        // The return value is null whether or not the call matched; only the flags set above
        // record the match.
        return null;
    }
}
