/*
 * Rectangle in latitude/longitude given by its south-west and north-east corners. A nested builder
 * collects points through chained include calls and then builds the bounds.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

public interface ILatLngBounds<T> extends IMapSDKNode<T> {

    ILatLng getSouthWest();

    ILatLng getNorthEast();

    interface IBuilder<T> extends IMapSDKNode<T> {

        IBuilder<T> include(ILatLng latLng);

        ILatLngBounds build();
    }
}
