/*
 * Receives changes of network type and notice that a network became available.
 */
package com.talvario.receiver;

public interface NetStateChangeObserver {

    /**
     * 网络类型改变时调用，是指在有网络连接的状况下网络类型发生变化
     */
    void onNetTypeChanged(String netStateType);

    void onNetAvailable();

}
