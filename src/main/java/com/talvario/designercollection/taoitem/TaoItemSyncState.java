/*
 * Callbacks reporting whether a started sync succeeded or failed.
 */
package com.talvario.designercollection.taoitem;

public interface TaoItemSyncState {

    /**
     * 同步成功
     */
    void onSuccess();

    /**
     * 同步失败
     */
    void onError();
}
