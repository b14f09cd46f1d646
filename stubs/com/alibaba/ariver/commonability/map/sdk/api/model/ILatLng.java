package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

/**
 * Stand-in for the mini-app map component's point (latitude, longitude in degrees) over the engine's own point.
 */
public interface ILatLng<T> extends IMapSDKNode<T> {

    double latitude();

    double longitude();
}
