/*
 * Fluent builder for a marker before it is added, setting position, title, snippet, draggability,
 * icon, a float anchor, alpha, z-index and flat drawing. Each setter returns the builder.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

public interface IMarkerOptions<T> extends IMapSDKNode<T> {

    IMarkerOptions<T> position(ILatLng latLng);

    IMarkerOptions<T> title(String title);

    IMarkerOptions<T> snippet(String snippet);

    IMarkerOptions<T> draggable(boolean draggable);

    IMarkerOptions<T> icon(IBitmapDescriptor icon);

    IMarkerOptions<T> anchor(float anchorU, float anchorV);

    IMarkerOptions<T> alpha(float alpha);

    IMarkerOptions<T> zIndex(float zIndex);

    IMarkerOptions<T> flat(boolean flat);

}
