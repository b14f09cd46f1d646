/*
 * Answers the getMapInfo bridge action with a JSON description of the default map SDK: whether it
 * is 3D, its name and version, overseas support and whether it needs style v7. The SDK is read
 * once into an RVMapSDKContext, and both private helpers derive their values from that same
 * context. Any Throwable thrown while the answer is built is logged and turned into
 * BridgeResponse.UNKNOWN_ERROR instead of a JSON reply.
 */
package com.alibaba.ariver.commonability.map.jsapi;

import android.text.TextUtils;

import com.alibaba.ariver.commonability.map.sdk.api.RVMapsInitializer;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKContext;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKUtils;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.RVResourceUtils;
import com.alibaba.fastjson.JSONObject;

public class GetMapInfoBridgeExtension extends SimpleBridgeExtension {

    public static final String GET_MAP_INFO = "getMapInfo";

    @ActionFilter(GET_MAP_INFO)
    @ThreadType(ExecutorType.URGENT)
    public void getMapInfo(@BindingCallback BridgeCallback callback) {
        try {
            RVMapSDKContext sdkContext = new RVMapSDKContext(RVMapSDKUtils.getDefaultMapSDK());
            JSONObject response = new JSONObject();
            response.put("is3d", sdkContext.is3dMapSdk());
            // isSupportAnim reuses the 3D flag, so animation support is reported exactly when the
            // SDK is 3D.
            response.put("isSupportAnim", sdkContext.is3dMapSdk());
            response.put("sdkName", getMapSdkName(sdkContext));
            response.put("sdkVersion", RVMapsInitializer.getVersion(sdkContext));
            response.put("isSupportOversea", RVMapSDKUtils.isSupportOversea());
            // supportsStyleV7 asks RVMapsInitializer for the version again rather than reusing the
            // sdkVersion value put just above.
            response.put("needStyleV7", supportsStyleV7(sdkContext));
            callback.sendJSONResponse(response);
        } catch (Throwable e) {
            RVLogger.e("GetMapInfoBridgeExtension", e);
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
        }
    }

    /**
     * Maps the SDK enum to a short name: Google gives "google", both AMap2D and AMap3D give
     * "amap", and any other value falls back to "map".
     */
    private String getMapSdkName(RVMapSDKContext sdkContext) {
        switch (sdkContext.getMapSDK()) {
            case Google:
                return "google";
            case AMap2D:
            case AMap3D:
                return "amap";
            default:
                return "map";
        }
    }

    private boolean supportsStyleV7(MapSDKContext sdkContext) {
        String version = RVMapsInitializer.getVersion(sdkContext);
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        // True only when compareVersion ranks the version strictly above 7.0.0, so a version
        // comparing equal to 7.0.0 yields false; an empty or null version returns false before any
        // comparison.
        return RVResourceUtils.compareVersion(version, "7.0.0") > 0;
    }
}
