package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

/**
 * Stand-in for the mini-app map component's SDK node: an object of the map layer that wraps the
 * map engine's own object of type T.
 */
public interface IMapSDKNode<T> extends MapSDKContext {

    T getSDKNode();
}
