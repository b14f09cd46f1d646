/*
 * Fluent builder that describes a custom map style by id, inline data, and extra and texture file
 * paths, plus an on/off switch. Every setter returns the same typed builder for chaining.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

public interface ICustomMapStyleOptions<T> extends IMapSDKNode<T> {

    ICustomMapStyleOptions<T> setStyleId(String mapStyleId);

    ICustomMapStyleOptions<T> setStyleData(String mapStyleData);

    ICustomMapStyleOptions<T> setStyleExtraPath(String mapStyleExtraPath);

    ICustomMapStyleOptions<T> setStyleTexturePath(String mapStyleTexturePath);

    ICustomMapStyleOptions<T> setEnable(boolean enable);
}
