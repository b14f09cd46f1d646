/*
 * Exposes one bridge action, getSwitchValue, which reports whether the new-content switch is on as
 * {"newContentEnable": boolean}. permit returns null and the lifecycle hooks are empty, so the
 * class keeps no state between calls.
 */
package com.alibaba.triver.kit.bridge;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.AutoCallback;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.utils.KitUtils;

public class NewContentBridge implements BridgeExtension {

    @Override
    public Permission permit() {
        return null;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @ActionFilter
    @AutoCallback
    @ThreadType(ExecutorType.URGENT)
    public BridgeResponse getSwitchValue(@BindingApiContext ApiContext apiContext) {
        // Read from KitUtils on every call; nothing is cached in this class, and the action runs
        // on the urgent executor.
        boolean newContentEnable = KitUtils.isNewContentEnabled();
        JSONObject resJson = new JSONObject();
        resJson.put("newContentEnable", newContentEnable);
        return new BridgeResponse(resJson);
    }

}
