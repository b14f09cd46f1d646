/*
 * Wraps one SDK camera update; a null update is kept but logged as a warning.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVCameraUpdate extends RVMapSDKNode<ICameraUpdate> {

    public RVCameraUpdate(ICameraUpdate cameraUpdate) {
        super(cameraUpdate, cameraUpdate);
        if (sdkNode == null) {
            RVLogger.w("RVCameraUpdate", "sdk node is null");
        }
    }
}
