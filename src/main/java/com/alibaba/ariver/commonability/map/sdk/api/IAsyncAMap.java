/*
 * Adds async readiness to IAMap: getMapAsync takes a callback, isReady reports state.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

public interface IAsyncAMap<T> extends IAMap<T> {

    void getMapAsync(IOnMapReadyCallback callback);

    boolean isReady();

    interface IOnMapReadyCallback {
    }
}
