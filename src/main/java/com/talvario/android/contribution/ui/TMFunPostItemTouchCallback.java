/*
 * An ItemTouchHelper callback that lets items be dragged in four directions, with swiping and
 * long-press dragging both turned off, so drags start only through ItemTouchHelper.startDrag. When
 * a dragged item passes over another, onMoved reports the pair of adapter positions to
 * RecyclerView and to the ITouchCallback, unless the target is the add-image holder. When a drag
 * starts, the item is scaled to 1.2 and STATUS_START is reported; clearView restores scale 1 and
 * visibility when the drag ends.
 */
package com.talvario.android.contribution.ui;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.log.DesignerLog;

public class TMFunPostItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Status codes passed to ITouchCallback.onDragStatusChanged; only STATUS_START is sent from
     * this class.
     */
    public static final int STATUS_START = 0;
    public static final int STATUS_DELETE = 1;
    public static final int STATUS_RELEASE = 2;
    public static final int STATUS_DELETE_ENABLE = 3;
    public static final int STATUS_DRAG = 4;

    private final ITouchCallback touchCallback;

    public TMFunPostItemTouchCallback(int callbackType, ITouchCallback callback) {
        this.touchCallback = callback;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    /**
     * Returning true accepts every move, so ItemTouchHelper goes on to call onMoved, where the
     * move is reported.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return true;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Undoes what onSelectedChanged applied at drag start: the item is made visible and
        // brought back from 1.2 to normal scale.
        viewHolder.itemView.setVisibility(View.VISIBLE);

        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 禁用自带长按监听
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP
                | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT
                | ItemTouchHelper.RIGHT;

        // Zero swipe flags mean no swipe direction is allowed, so the empty onSwiped is not
        // reached.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos,
                          RecyclerView.ViewHolder viewHolder1, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, viewHolder1, toPos, x, y);

        // Uses the holders' current adapter positions rather than the fromPos and toPos arguments.
        int start = viewHolder.getAdapterPosition();
        int end = viewHolder1.getAdapterPosition();

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        DesignerLog.debug("ItemTouchCallback", adapter.getItemCount() + " " + start + " " + end);
        // Moves onto the add-image holder are dropped, so no image ends up after the add button.
        if (viewHolder1 instanceof TMFunPostAdapter.AddImageViewHolder) {
            // 如果移动到最后一个 不处理
            return;
        }

        // Only RecyclerView is notified here. Reordering the backing list is left to the
        // ITouchCallback, which receives the same start and end.
        adapter.notifyItemMoved(start, end);
        if (touchCallback != null) {
            touchCallback.onItemMoved(start, end);
        }
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 开始拖拽 可以添加效果
        if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
            // Reports the start of the drag with the dragged holder's adapter position.
            if (touchCallback != null) {
                touchCallback.onDragStatusChanged(STATUS_START, viewHolder.getAdapterPosition());
            }
        }

        if(actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // Enlarges the dragged item by 20 percent; clearView resets it.
            viewHolder.itemView.setScaleX(1.2f);
            viewHolder.itemView.setScaleY(1.2f);
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // With or without a touch callback, drawing is left to the default implementation.
        if(touchCallback == null) {
            super.onChildDraw(c, recyclerView, viewHolder,
                    dX, dY, actionState, isCurrentlyActive);
            return;
        }

        viewHolder.getAdapterPosition();

        super.onChildDraw(c, recyclerView, viewHolder,
                dX, dY, actionState, isCurrentlyActive);
    }
}
