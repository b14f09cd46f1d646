/*
 * Callbacks for drag reordering: a swap of two positions and drag status changes.
 */
package com.taobao.android.publisher.publish;

public interface ITouchCallback {

    void onSwap(int fromPosition, int toPosition);
    //drag状态回调
    void onDragStatus(int status, int actionPosition);
}
