/*
 * Fluent builder for a polyline that adds its points in bulk through addAll and sets width,
 * z-index, and dotted or geodesic drawing. Its look is given as a single color, a list of colors
 * or a custom texture bitmap. Each call returns the builder.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

import java.util.List;

public interface IPolylineOptions<T> extends IMapSDKNode<T> {

    IPolylineOptions<T> setDottedLine(boolean dottedLine);

    IPolylineOptions<T> setWidth(float width);

    IPolylineOptions<T> setZIndex(float zIndex);

    IPolylineOptions<T> addAll(List<ILatLng> points);

    IPolylineOptions<T> color(int color);

    IPolylineOptions<T> colors(List<Integer> colors);

    IPolylineOptions<T> setCustomTexture(IBitmapDescriptor customTexture);

    IPolylineOptions<T> setGeodesic(boolean geodesic);
}
