package com.alibaba.ariver.tools.core.jsapiintercept;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app debugging tools' bridge-callback interceptor: sees each bridge call's
 * response and may replace it, marking that it took the call over and with which flag.
 */
public abstract class JsApiCallbackInterceptorBase {

    private boolean canIntercept;
    private InterceptFlag flag = InterceptFlag.NONE;

    public abstract JSONObject interceptCallback(NativeCallContext callContext, JSONObject bridgeResponse);

    public boolean canIntercept() {
        return canIntercept;
    }

    public void setCanIntercept(boolean canIntercept) {
        this.canIntercept = canIntercept;
    }

    public InterceptFlag getFlag() {
        return flag;
    }

    public void setFlag(InterceptFlag flag) {
        this.flag = flag;
    }

    public String getLogTag() {
        return "RVTools_" + getClass().getSimpleName();
    }
}
