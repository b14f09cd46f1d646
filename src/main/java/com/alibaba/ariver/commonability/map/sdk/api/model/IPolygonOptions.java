/*
 * Fluent builder for a polygon that appends vertices one at a time through add and sets fill and
 * stroke.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

public interface IPolygonOptions<T> extends IMapSDKNode<T> {

    IPolygonOptions<T> add(ILatLng latLng);

    IPolygonOptions<T> fillColor(int fillColor);

    IPolygonOptions<T> strokeWidth(float strokeWidth);

    IPolygonOptions<T> strokeColor(int strokeColor);
}
