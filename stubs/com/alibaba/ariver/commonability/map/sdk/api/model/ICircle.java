package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

/**
 * Stand-in for the mini-app map component's circle drawn on the map; it can be taken off.
 */
public interface ICircle<T> extends IMapSDKNode<T> {

    void remove();
}
