/*
 * Lets the user drag items to reorder a RecyclerView backed by mData, changing the list in place
 * and reporting each change through INotifyItemFun. The caller must start drags itself. preStart
 * records the first element before a gesture. When the gesture ends, clearView compares it and
 * refreshes everything only if the head item changed.
 */
package com.valrinor.hstoolv2.publish.activity

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Collections

class MediaDragCallBack<T>(adapter : INotifyItemFun, data : MutableList<T>) : ItemTouchHelper.Callback() {
    @JvmField
    val TAG = "DragCallBack"
    @JvmField
    var mAdapter = adapter
    @JvmField
    var mData = data
    @JvmField
    var lastData: T? = null
    /**
     * Throws IndexOutOfBoundsException on an empty list.
     */
    fun preStart(){
        lastData = mData[0]
    }
    /**
     * With long press off, a drag begins only when the caller calls ItemTouchHelper.startDrag.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    /**
     * Swiping is off, so the swipe flags below take effect only through startSwipe.
     */
    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    /**
     * Grid layouts drag in four directions. Linear layouts drag vertically and also declare swipe
     * flags. Any other layout manager gets 0, which disables movement.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {

        val layoutManager = recyclerView.layoutManager
        return if (layoutManager is GridLayoutManager) {
            // 方向：上下左右拖拽
            val dragFlags =
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0)
        } else if (layoutManager is LinearLayoutManager) {
            // 方向：上下拖拽
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            // 方向：左右滑动
            val swipeFlags = ItemTouchHelper.START or ItemTouchHelper.END
            ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
        } else 0
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.getAbsoluteAdapterPosition()//得到拖动ViewHolder的position
        val toPosition = target.getAbsoluteAdapterPosition() //得到目标ViewHolder的position
        // A target index equal to mData.size is a row past the data, so the move is refused.
        if (toPosition == mData.size){
            return false
        }
        // The item is moved by swapping it one step at a time with its neighbour. Example: from 1
        // to 3 swaps (1,2) then (2,3), so the old item 1 ends at 3 and items 2 and 3 shift up.
        // This matches what notifyItemMoved expects.
        if (fromPosition < toPosition) {
            //分别把中间所有的item的位置重新交换
            for (i in fromPosition until toPosition) {
                Collections.swap(mData, i, i + 1)
            }
        } else {
            //当拖动的ViewHolder的i 比目标ViewHolder的position 大时
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(mData, i, i - 1)
            }
        }

        mAdapter.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.absoluteAdapterPosition

        // The last element of mData is never removed.
        if(position==mData.size-1) return
        mData.removeAt(position)
        mAdapter.notifyItemRemoved(position)

    }
    /**
     * Holds the latest state from onSelectedChanged, so isDrag is true only while a drag is in
     * progress.
     */
    @JvmField
    var actionState: Int = 0
    fun isDrag():Boolean{
        return actionState == ItemTouchHelper.ACTION_STATE_DRAG
    }
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        this.actionState = actionState
        // Raises the picked item during drag or swipe. clearView sets the elevation back to 0.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder != null) {
                viewHolder.itemView.elevation = 20F
            }
        }

        super.onSelectedChanged(viewHolder, actionState)
    }

    /**
     * 用户操作完毕后，手指离开view后调用
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {

        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            viewHolder.itemView.background = null
            viewHolder.itemView.elevation = 0F
        } else if (layoutManager is LinearLayoutManager) {
            viewHolder.itemView.background = null
            viewHolder.itemView.elevation = 0F
        }
        super.clearView(recyclerView, viewHolder)
        // Runs once per finished gesture, after every onMove step.
        notifyItemChange()
    }
    fun notifyItemChange(){
        // Compares with equals. Only a change of the first element causes a full refresh, since
        // other moves were already reported one by one. lastData is not reset here, so later
        // gestures compare against the last preStart value.
        if(lastData!=mData[0]){
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Decouples the callback from a concrete adapter. The host forwards these calls to its own
     * RecyclerView adapter.
     */
    interface INotifyItemFun {
        fun notifyItemMoved(fromPosition: Int, toPosition: Int)
        fun notifyItemRemoved(position: Int)
        fun notifyDataSetChanged()
    }
}
