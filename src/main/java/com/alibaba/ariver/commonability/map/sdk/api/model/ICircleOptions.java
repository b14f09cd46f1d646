/*
 * Fluent builder for an SDK circle in which each setter returns the builder for chaining; the last
 * two setters return the raw type.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

public interface ICircleOptions<T> extends IMapSDKNode<T> {

    ICircleOptions<T> setCenter(ILatLng center);

    ICircleOptions<T> setRadius(double v);

    ICircleOptions<T> setStrokeWidth(float strokeWidth);

    ICircleOptions setStrokeColor(int color);

    ICircleOptions setFillColor(int color);
}
