/*
 * Callback contract for network connectivity changes; the connect callback receives the network
 * type.
 */
package com.taobao.android.cmykit.network;

/**
 * 网络状态发生变化时的监听器接口
 *
 */
public interface NetStateChangeObserver {
    /**
     * 网络状态发生变化时的处理逻辑
     *
     */
    void onNetConnected(String netType);
    void onNetDisconnected();
}
