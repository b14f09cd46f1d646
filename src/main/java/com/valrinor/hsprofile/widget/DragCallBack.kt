package com.valrinor.hsprofile.widget

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsprofile.adapter.DragAdapter
import com.valrinor.hsprofile.model.AppFavoritesData
import java.util.Collections

/**
 * Drag-to-reorder for the custom sort list: an item dragged over another swaps places with it in
 * [data] (the order the screen submits) and in the list on screen. Swiping does nothing; the
 * drag starts from the adapter's long press, not from the touch helper's own long press.
 */
class DragCallBack(
    private val adapter: DragAdapter,
    val data: MutableList<AppFavoritesData>
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION
            || from == adapter.fixedPosition || to == adapter.fixedPosition
        ) {
            return false
        }
        if (from < to) {
            for (i in from until to) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(data, i, i - 1)
            }
        }
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isLongPressDragEnabled(): Boolean = false
}
