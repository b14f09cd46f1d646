/*
 * Exposes the authMapLocation bridge action, which takes no parameters, runs on the urgent
 * executor type and always answers with BridgeResponse.SUCCESS.
 */
package com.alibaba.ariver.commonability.map.jsapi;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.AutoCallback;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class AuthMapLocationBridgeExtension extends SimpleBridgeExtension {

    public static final String AUTH_MAP_LOCATION = "authMapLocation";

    @ActionFilter(AUTH_MAP_LOCATION)
    @AutoCallback
    @ThreadType(ExecutorType.URGENT)
    public BridgeResponse authMapLocation() {
        // 空调用：只打一行日志并返回成功
        RVLogger.d("AuthMapLocationBridgeExtension", "authMapLocation");
        return BridgeResponse.SUCCESS;
    }
}
