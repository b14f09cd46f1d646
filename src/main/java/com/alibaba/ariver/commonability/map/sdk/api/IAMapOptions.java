/*
 * Declares no methods of its own; IMapSDKFactory creates and consumes it.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

public interface IAMapOptions<T> extends IMapSDKNode<T> {
}
