/*
 * Declares one callback that receives a map view and a show flag.
 */
package com.alibaba.ariver.commonability.map.api.sdk.mapbox;

import com.alibaba.ariver.commonability.map.sdk.api.IMapView;

public interface IMapBoxMapViewInvoker {

    void invokeMapView(final IMapView mapView, final boolean isShow);
}
