package com.alibaba.triver.taobao.api;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSONObject;
import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

/**
 * Returns the two security SDK tokens to the caller and runs on the NORMAL executor.
 */
public class TBSecurityBridgeExtension implements BridgeExtension {
    @ActionFilter
    @ThreadType(ExecutorType.NORMAL)
    public void tbSecureToken(@BindingNode(value = App.class) App app,
                              @BindingCallback BridgeCallback bridgeCallback) {
        // The SDK instance is obtained with the app's own Context.
        APSecuritySdk.TokenResult tokenResult = APSecuritySdk.getInstance(app.getAppContext().getContext())
            .getTokenResult();
        JSONObject result = new JSONObject();
        // Both tokens are sent under these fixed keys exactly as the SDK returned them, with no
        // check on their values.
        result.put("apdidToken", tokenResult.apdidToken);
        result.put("umidToken", tokenResult.umidToken);
        bridgeCallback.sendJSONResponse(result);
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public Permission permit() {
        return null;
    }
}
