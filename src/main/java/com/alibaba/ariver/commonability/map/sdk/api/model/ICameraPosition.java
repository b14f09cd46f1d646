/*
 * Read-only view of an SDK camera state: target point, zoom, tilt, bearing and an isAbroad flag.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

public interface ICameraPosition<T> extends IMapSDKNode<T> {

    ILatLng target();

    float getZoom();

    float getTilt();

    float getBearing();

    boolean isAbroad();
}
