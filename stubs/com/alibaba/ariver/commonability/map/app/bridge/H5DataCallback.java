package com.alibaba.ariver.commonability.map.app.bridge;

/**
 * Stand-in for the mini-app map's data callback: gets the value a map request answers with.
 */
public interface H5DataCallback<T> {

    void onData(T data);
}
