/**
 * Stand-in for the publisher SDK's TMFunPostItemTouchCallback: drag-only reordering of the post's
 * picture grid, started by the screen (no long-press drag, no swipe); a move is reported to the
 * screen's ITouchCallback as a swap, and the drag start as status 0.
 */
package com.taobao.android.publisher.publish;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

public class TMFunPostItemTouchCallback extends ItemTouchHelper.Callback {
    private final int offsetDistance;
    private final ITouchCallback callback;

    public TMFunPostItemTouchCallback(int offsetDistance, ITouchCallback callback) {
        this.offsetDistance = offsetDistance;
        this.callback = callback;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (callback != null) {
            callback.onSwap(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null && callback != null) {
            callback.onDragStatus(0, viewHolder.getAdapterPosition());
        }
    }
}
