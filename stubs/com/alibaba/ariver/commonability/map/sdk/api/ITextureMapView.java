package com.alibaba.ariver.commonability.map.sdk.api;


/**
 * Stand-in for the mini-app map component's map view drawn in a texture, over the engine's own view.
 */
public interface ITextureMapView<T> extends IMapView<T> {
}
