package com.alibaba.triver.taobao.api;

import android.os.Process;
import android.util.Log;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.common.TRVMSizeUtil;
import com.alibaba.triver.taobao.api.utils.TBDeviceInfoUtils;

/**
 * Exposes device and memory health readings to the bridge. Each action answers once, with JSON on
 * success or error 11 on any exception.
 */
public class TBDeviceInfoExtension implements BridgeExtension {
    @ActionFilter
    public void getHADeviceInfo(@BindingCallback BridgeCallback bridgeCallback) {
        try {
            JSONObject result = new JSONObject();
            result
                .put("deviceLevel", TBDeviceInfoUtils.getDeviceLevelName());
            bridgeCallback.sendJSONResponse(result);
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
            bridgeCallback.sendBridgeResponse(new BridgeResponse.Error(11, "Exception"));
        }
    }

    @ActionFilter
    public void getHAMemoryInfo(@BindingCallback BridgeCallback bridgeCallback) {
        try {
            JSONObject result = new JSONObject();
            // The thresholds below apply to this raw value from TRVMSizeUtil, read for the current
            // process only. For example, 2,800,000 falls in the second band and reports "normal".
            int curPss = TRVMSizeUtil.getMemorySize(Process.myPid());
            // The key is sent exactly as spelled, so renaming it changes the response callers
            // read.
            result.put("currendMemory", curPss);
            if (curPss < 2600000) {
                result.put("evaluatedStatus", "good");
            } else if (curPss < 3000000) {
                result.put("evaluatedStatus", "normal");
            } else if (curPss < 3200000) {
                result.put("evaluatedStatus", "dangerous");
            } else if (curPss >= 3200000) {
                result.put("evaluatedStatus", "fatal");
            }
            bridgeCallback.sendJSONResponse(result);
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
            bridgeCallback.sendBridgeResponse(new BridgeResponse.Error(11, "Exception"));
        }
    }

    @ActionFilter
    public void getPerformanceInfo(@BindingCallback BridgeCallback bridgeCallback) {
        // Returns the same payload as getHADeviceInfo, which is only deviceLevel.
        getHADeviceInfo(bridgeCallback);

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public void onInitialized() {

    }

    @Override
    public Permission permit() {
        return null;
    }
}
