/*
 * Handle to a drawn polyline whose vertex list can be read or replaced, with visibility, custom
 * texture and removal controls.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

import java.util.List;

public interface IPolyline<T> extends IMapSDKNode<T> {

    void remove();

    void setVisible(boolean visible);

    void setPoints(List<ILatLng> positions);

    List<ILatLng> getPoints();

    void setCustomTexture(IBitmapDescriptor texture);
}
