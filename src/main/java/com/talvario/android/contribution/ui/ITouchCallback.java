package com.talvario.android.contribution.ui;

/**
 * Receives drag events from TMFunPostItemTouchCallback; actionState carries its STATUS_ constants.
 */
public interface ITouchCallback {
    /**
     * item移动
     *
     * @param fromPosition 移
     * @param toPosition   到
     */
    void onItemMoved(int fromPosition, int toPosition);

    /**
     * 拖拽状态变化
     */
    void onDragStatusChanged(int actionState, int position);
}
