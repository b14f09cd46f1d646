/*
 * Callbacks for the sync status check: pending, idle, or a failed request.
 */
package com.talvario.designercollection.taoitem;

public interface TaoItemState {

    /**
     * 正在同步状态
     */
    void onPending();

    /**
     * 空闲状态
     */
    void onIdle();

    /**
     * 请求网络失败
     */
    void onError();
}
