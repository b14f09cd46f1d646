/*
 * Converts between ILatLng coordinates and Android screen Points in both directions, and reports
 * the map's visible region.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.graphics.Point;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IVisibleRegion;

public interface IProjection<T> extends IMapSDKNode<T> {

    Point toScreenLocation(ILatLng latLng);

    IVisibleRegion getVisibleRegion2();

    ILatLng fromScreenLocation2(Point point);
}
