/*
 * Exposes the SDK's integer type code for the user-location display.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

public interface IMyLocationStyle<T> extends IMapSDKNode<T> {

    int getMyLocationType();
}
