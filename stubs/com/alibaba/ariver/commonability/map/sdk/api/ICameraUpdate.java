package com.alibaba.ariver.commonability.map.sdk.api;


/**
 * Stand-in for the mini-app map component's camera move (where and how the map's view goes) over the engine's own one.
 */
public interface ICameraUpdate<T> extends IMapSDKNode<T> {
}
