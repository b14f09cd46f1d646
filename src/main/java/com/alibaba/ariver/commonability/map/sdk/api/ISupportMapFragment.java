/*
 * Declares nothing beyond IMapSDKNode, only giving the fragment its own type.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

public interface ISupportMapFragment<T> extends IMapSDKNode<T> {
}
