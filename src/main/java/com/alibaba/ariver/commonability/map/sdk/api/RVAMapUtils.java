/*
 * Computes the distance between two RVLatLng points using the static utilities of the first
 * point's map SDK.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;

public class RVAMapUtils {
    public static float calculateLineDistance(RVLatLng from, RVLatLng to) {
        // A null point, points from different SDKs, or a missing factory or utilities object all
        // give 0.0.
        if (from != null && to != null && from.getMapSDK() == to.getMapSDK()) {
            IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(from);
            IAMapUtils utils = factory != null ? factory.staticAMapUtils() : null;
            return utils != null ? utils.calculateLineDistance(from.getSDKNode(), to.getSDKNode()) : 0.0F;
        } else {
            return 0.0F;
        }
    }
}
