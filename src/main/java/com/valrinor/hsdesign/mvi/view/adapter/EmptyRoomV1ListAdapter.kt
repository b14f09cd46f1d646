/*
 * Shows paged RoomItemUiState entries as titled image rows, diffing them by id and then by
 * equals(). Its MultiLayoutAdapterDelegate gets a linear style with 20dp side insets and a 20dp
 * value, but no waterfall style. Holders hide themselves for null placeholders. Clicks and window
 * attachments go to the two constructor callbacks only after the holder's adapter position is
 * checked.
 */
package com.valrinor.hsdesign.mvi.view.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesign.databinding.ItemEmptyRoomV4Binding
import com.valrinor.hsdesign.mvi.view.state.RoomItemUiState
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.onClick
import com.talvario.android.common.setAspectRatio
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp

/**
 * 主要用于 空房间列表
 *
 */
class EmptyRoomV1ListAdapter(
    private val onClick: (RoomItemUiState) -> Unit,
    private val onExposure: (RoomItemUiState) -> Unit
) : PagingDataAdapter<RoomItemUiState, EmptyRoomV1ListAdapter.EmptyRoomViewHolder>(
    EmptyRoomDiff
), IMultiLayoutAdapter {
    /**
     * The waterfall style is null here, so the linear style is the only spacing configuration this
     * adapter supplies.
     */
    private val multiLayoutDelegate = MultiLayoutAdapterDelegate(
        linearLayoutStyle = MultiLayoutStyle.LinearStyle(Rect(20.toDp(), 0, 20.toDp(), 0), 20.toDp()),
        waterfallLayoutStyle = null
    )

    /**
     * Items with the same id count as the same row, and they are redrawn only when equals()
     * reports a change.
     */
    object EmptyRoomDiff : DiffUtil.ItemCallback<RoomItemUiState>() {
        override fun areItemsTheSame(oldItem: RoomItemUiState, newItem: RoomItemUiState): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: RoomItemUiState,
            newItem: RoomItemUiState
        ): Boolean {
            return oldItem == newItem
        }
    }

    class EmptyRoomViewHolder(val binding: ItemEmptyRoomV4Binding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Rounding, the placeholder and the aspect ratio are applied once when the holder is
         * created, because no item data affects them.
         */
        init {
            binding.ivEmptyRoomImage.setRoundCorner(12.toDp())
            binding.ivEmptyRoomImage.setDefaultPlaceHolder()
            binding.ivEmptyRoomImage.setAspectRatio(0.4744744744744745)
        }

        fun bind(emptyRoomV4Model: RoomItemUiState?) {
            // A null item is an unloaded Paging placeholder, and the row stays hidden until real
            // data is bound.
            itemView.visibility = emptyRoomV4Model?.let { View.VISIBLE } ?: View.GONE
            emptyRoomV4Model?.let {
                binding.ivEmptyRoomImage.setImageUrl(it.image)
                binding.tvNew.visibility = if (it.isNew) View.VISIBLE else View.GONE
                // A null title becomes an empty string, so a recycled row never keeps the previous
                // item's title.
                binding.tvTitle.text = it.title ?: ""
                // The paint-support marker shows only when supportPaint is true.
                binding.llSupportPaint.visibility = if (it.supportPaint) View.VISIBLE else View.GONE
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyRoomViewHolder {
        val binding =
            ItemEmptyRoomV4Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = EmptyRoomViewHolder(binding)
        viewHolder.itemView.onClick {

            // The position is read at click time and range-checked, because it is NO_POSITION (-1)
            // while the holder is unbound or its update is pending.
            if (viewHolder.bindingAdapterPosition in 0 until itemCount) {
                getItem(viewHolder.bindingAdapterPosition)?.let { onClick.invoke(it) }
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: EmptyRoomViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewAttachedToWindow(holder: EmptyRoomViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Reports exposure on every attach, so scrolling a row back into view reports it again.
        // Null placeholders are skipped.
        if (holder.bindingAdapterPosition in 0 until itemCount) {
            getItem(holder.bindingAdapterPosition)?.let { onExposure.invoke(it) }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        layoutType: MultiLayoutType
    ) {
        multiLayoutDelegate.getItemOffsets(outRect, view, parent, layoutType)
    }

    /**
     * Reads and writes the delegate's layout type, so getItemOffsets uses whichever type was last
     * set here.
     */
    override var layoutType: MultiLayoutType
        get() = multiLayoutDelegate.layoutType
        set(type) {
            multiLayoutDelegate.layoutType = type
        }
}
