/*
 * Fluent builder for an image overlay placed over latitude/longitude bounds, with transparency,
 * bearing and drawing-order settings.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

public interface IGroundOverlayOptions<T> extends IMapSDKNode<T> {

    IGroundOverlayOptions<T> setTransparency(float transparency);

    IGroundOverlayOptions<T> setBearing(float bearing);

    IGroundOverlayOptions<T> setZIndex(float zIndex);

    IGroundOverlayOptions<T> setPositionFromBounds(ILatLngBounds bounds);
}
