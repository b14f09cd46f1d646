/*
 * Declares a projection node that converts between screen pixels and latitude/longitude, writing
 * into a caller-supplied output object and returning a success flag.
 */
package com.alibaba.ariver.commonability.map.sdk.api.mapcore;

import android.graphics.Point;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

public interface IMapProjection<T> extends IMapSDKNode<T> {

    boolean screenToLatLng(int screenX, int screenY, RVDPoint latLng);

    boolean latLngToScreen(double latitude, double longitude, Point point);

}
