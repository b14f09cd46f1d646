/*
 * Builds ICameraUpdate values for the map's move and animate calls from a target point, a zoom
 * level, a zoom step, a full camera position or bounds with padding or size.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;

public interface ICameraUpdateFactory<T> extends IMapSDKNode<T> {
    ICameraUpdate newLatLngBoundsWithPadding(ILatLngBounds bounds, int padding);

    ICameraUpdate zoomIn(float amount);

    ICameraUpdate newLatLngZoom(ILatLng latLng, float zoom);

    ICameraUpdate newCameraPosition(ICameraPosition cameraPosition);

    ICameraUpdate zoomOut(float amount);

    ICameraUpdate newLatLng(ILatLng latLng);

    ICameraUpdate zoomTo(float zoom);

    ICameraUpdate newLatLngCenter(ILatLng latLng);

    /**
     * padding2 comes before padding1 in the parameter list, after width and height.
     */
    ICameraUpdate newLatLngBoundsWithSize(ILatLngBounds bounds, int width, int height, int padding2, int padding1);
}
