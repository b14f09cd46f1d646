package com.alibaba.ariver.commonability.map.sdk.impl.amap3d;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

/**
 * Stand-in for the mini-app map component's 3D-map node base: keeps the 3D map engine's object it
 * wraps (may be null; under each of the names its subclasses read it by: node, sdkNode, b) and
 * belongs to the 3D map.
 */
public class AMap3DSDKNode<T> implements IMapSDKNode<T> {

    protected final T node;
    protected final T sdkNode;
    protected final T b;

    public AMap3DSDKNode(T node) {
        this.node = node;
        this.sdkNode = node;
        this.b = node;
    }

    @Override
    public T getSDKNode() {
        return node;
    }

    @Override
    public MapSDK getMapSDK() {
        return MapSDK.AMap3D;
    }

    @Override
    public boolean isGoogleMapSdk() {
        return false;
    }
}
