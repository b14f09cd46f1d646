/*
 * Region node that exposes its extent as latitude/longitude bounds.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

public interface IVisibleRegion<T> extends IMapSDKNode<T> {

    ILatLngBounds getLatLngBounds();

}
