/*
 * Replaces the responses of HTTP request APIs with mocked errors while an injection test is
 * active. For each callback it asks the singleton manager whether the call qualifies, then builds
 * the mocked result. It then flags HANDLE_BY_INJECT_TEST, reports the finished case to the server,
 * and returns the mock in place of the bridge response. In every other case the original bridge
 * response passes through unchanged.
 */
package com.alibaba.ariver.tools.biz.injecttest;

import androidx.annotation.Keep;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.core.jsapiintercept.InterceptFlag;
import com.alibaba.ariver.tools.core.jsapiintercept.JsApiCallbackInterceptorBase;
import com.alibaba.fastjson.JSONObject;

/**
 * 注入测试拦截器。
 *
 */
@Keep
public class InjectTestInterceptor  extends JsApiCallbackInterceptorBase {

    @Override
    public JSONObject interceptCallback(NativeCallContext callContext, JSONObject bridgeResponse) {
        if (RVToolsInjectTestManager.getInstance().needDoHttpInjectTest(callContext)) {
            HttpInjectTestResult injectResult = RVToolsInjectTestManager.getInstance().injectHttpError(callContext);
            if (injectResult != null) {
                setCanIntercept(true);
                setFlag(InterceptFlag.HANDLE_BY_INJECT_TEST);
                RVLogger.e(getLogTag(), "inject test for jsapi: " + callContext.getName());
                RVToolsInjectTestManager.getInstance().notifyServerInjectTestFinished(injectResult);
                return injectResult.getResponse();
            } else {
                // The result is null when the configured case number is outside 1 to 7; the real
                // response is then kept.
                RVLogger.e(getLogTag(), "injectResult=null");
            }
        }
        return bridgeResponse;
    }
}
