/*
 * Handle to a drawn polygon whose stroke, fill, visibility and full vertex list can be changed
 * afterwards, or which can be removed.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

import java.util.List;

public interface IPolygon<T> extends IMapSDKNode<T> {

    void remove();

    void setVisible(boolean visible);

    void setStrokeColor(int storkeColor);

    void setStrokeWidth(float strokeWidth);

    void setFillColor(int fillColor);

    void setPoints(List<ILatLng> latLngs);
}
