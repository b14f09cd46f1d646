package com.alibaba.ariver.commonability.map.api.sdk.mapbox;

import com.alibaba.ariver.kernel.common.Proxiable;

/**
 * Stand-in for the mini-app map component's vector-map factory: hands out the invokers that show
 * or hide the vector map on a map view, a texture map view and the map initializer.
 */
public interface IMapBoxSDKFactory extends Proxiable {

    IMapBoxMapViewInvoker getMapViewInvoker();

    IMapBoxTextureMapViewInvoker getTextureMapViewInvoker();

    IMapBoxMapsInitializerInvoker getMapsInitializerInvoker();
}
