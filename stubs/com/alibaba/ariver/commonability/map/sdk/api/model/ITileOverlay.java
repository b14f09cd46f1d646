package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

/**
 * Stand-in for the mini-app map component's tile layer shown over the map; it can be taken off.
 */
public interface ITileOverlay<T> extends IMapSDKNode<T> {

    void remove();
}
