/*
 * Measures the straight-line distance between two wrapped points. Each ILatLng is unwrapped with
 * getSDKNode, and when both are SDK LatLng objects the static AMapUtils.calculateLineDistance does
 * the computation.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d;

import com.alibaba.ariver.commonability.map.sdk.api.IAMapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

public class AMapUtilsImpl extends AMap3DSDKNode<AMapUtils> implements IAMapUtils<AMapUtils> {

    public AMapUtilsImpl (AMapUtils mAMapUtils) {
        super(mAMapUtils);
    }

    @Override
    public float calculateLineDistance(ILatLng startPoint, ILatLng endPoint) {
        // A null or non-SDK point gives 0, the same value as two identical points, so a result of
        // 0 alone does not prove the input was valid.
        float distance = 0f;
        if (startPoint != null && endPoint != null) {
            Object startPointObject = startPoint.getSDKNode();
            Object endPointObject = endPoint.getSDKNode();
            if (startPointObject instanceof LatLng && endPointObject instanceof LatLng) {
                distance = AMapUtils.calculateLineDistance((LatLng) startPointObject, (LatLng) endPointObject);
            }
        }
        return distance;
    }
}
