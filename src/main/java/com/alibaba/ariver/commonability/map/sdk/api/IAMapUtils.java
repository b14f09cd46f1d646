/*
 * Exposes a single straight-line distance calculation between two ILatLng points.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;

public interface IAMapUtils<T> extends IMapSDKNode<T> {

    float calculateLineDistance(ILatLng startLatLng, ILatLng endLatLng);
}
