/*
 * Recognizes and extracts JS error reports from bridge calls. A call counts as a JS error when its
 * API name equals "remoteLog" ignoring case and its params hold a non-empty "seedId" that starts
 * with "H5_CUSTOM_ERROR". parseWorkerError checks only that seedId is present and then returns a
 * clone of the params. containsJsError logs the params only when a call matches.
 */
package com.alibaba.ariver.tools.biz.fetchjserror;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

/**
 * JsError解析器
 *
 */
@Keep
public class JsErrorParser {
    private static final String TAG = "RVTools_JsErrorParser";

    public static final String WORKER_JSERROR_JSAPI = "remoteLog";

    /**
     * 判断当前jsAPI调用是否是jsError上报。
     */
    public static boolean containsJsError(NativeCallContext callContext) {
        boolean isJsError = false;
        // The name check ignores case, so "RemoteLog" also matches. Calls with any other name are
        // never inspected further.
        if (WORKER_JSERROR_JSAPI.equalsIgnoreCase(callContext.getName())) {
            isJsError = containsWorkerJsError(callContext);
        }
        if (isJsError) {
            RVLogger.d(TAG, "containsJsError: " + callContext.getParams().toString());
        }
        return isJsError;
    }

    private static boolean containsWorkerJsError(NativeCallContext callContext) {
        // A missing seedId and an empty seedId both give false on the next line.
        String seedId = JSONUtils.getString(callContext.getParams(), "seedId");
        if (TextUtils.isEmpty(seedId)) {
            return false;
        }
        // The prefix check is case-sensitive, unlike the API name check. "H5_CUSTOM_ERROR_x" and
        // "H5_CUSTOM_ERROR_TINY_x" match, but "h5_custom_error_x" does not.
        return seedId.startsWith("H5_CUSTOM_ERROR") || seedId.startsWith("H5_CUSTOM_ERROR_TINY");
    }

    /**
     * 解析JsError信息。
     *
     * @return 解析结果。
     */
    public static JsErrorParseResult<JSONObject> parseWorkerError(NativeCallContext callContext) {
        JSONObject params = callContext.getParams();
        String seedId = JSONUtils.getString(params, "seedId");
        if (TextUtils.isEmpty(seedId)) {
            return JsErrorParseResult.failure();
        }
        // The value is a clone of the params rather than the call's own object. The prefix is not
        // re-checked here, so the caller is expected to have used containsJsError first.
        return JsErrorParseResult.success((JSONObject) params.clone());
    }

}
