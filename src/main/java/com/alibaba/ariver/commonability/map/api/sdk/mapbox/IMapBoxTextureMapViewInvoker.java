/*
 * Declares one callback that receives a texture map view and a show flag.
 */
package com.alibaba.ariver.commonability.map.api.sdk.mapbox;

import com.alibaba.ariver.commonability.map.sdk.api.ITextureMapView;

public interface IMapBoxTextureMapViewInvoker {

    void invokeTextureMapView(final ITextureMapView textureMapView, final boolean isShow);
}
