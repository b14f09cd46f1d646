/*
 * Shows paged RoomItemUiState entries as image cards through Paging's PagingDataAdapter. Pages are
 * diffed by id and then by equals(). Each holder binds one item and hides itself while Paging
 * supplies a null placeholder. Clicks and window attachments go back through the two constructor
 * callbacks. Item spacing is handed to a MultiLayoutAdapterDelegate, whose two-column waterfall
 * style is picked once at construction from useShootingRoomItemCount, and the layoutType property
 * reads and writes that delegate's state.
 */
package com.valrinor.hsdesign.mvi.view.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesign.databinding.HsEmptyRoomWaterfallBinding
import com.valrinor.hsdesign.mvi.view.state.RoomItemUiState
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp

/**
 * 主要用于 空房间列表
 *
 */
class EmptyRoomListAdapter(
    private val onClick: (RoomItemUiState) -> Unit,
    private val onExposure: (RoomItemUiState) -> Unit,
    private val useShootingRoomItemCount: Int
) : PagingDataAdapter<RoomItemUiState, EmptyRoomListAdapter.EmptyViewHolder>(
    EmptyRoomDiff
), IMultiLayoutAdapter {
    /**
     * The style is picked when the adapter is built, so later spacing changes need a new adapter.
     * A positive useShootingRoomItemCount, e.g. 3, gives 14dp side insets and 14dp gaps, while 0
     * or a negative value gives 20dp. The same count is also passed on as spCount.
     */
    private val multiLayoutDelegate = MultiLayoutAdapterDelegate(
        waterfallLayoutStyle = if (useShootingRoomItemCount > 0) {
            MultiLayoutStyle.WaterfallStyle(
                2,
                Rect(14.toDp(), 0, 14.toDp(), 0),
                hGap = 14.toDp(),
                vGap = 14.toDp()
            )
        } else {
            MultiLayoutStyle.WaterfallStyle(
                2,
                Rect(20.toDp(), 0, 20.toDp(), 0),
                hGap = 20.toDp(),
                vGap = 20.toDp()
            )
        },
        defaultLayoutType = MultiLayoutType.WaterFall,
        spCount = useShootingRoomItemCount
    )

    companion object

    /**
     * Lets Paging match items across refreshes by id and redraw only those whose equals() differs.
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

    class EmptyViewHolder(val binding: HsEmptyRoomWaterfallBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Corner rounding and the placeholder are set once per holder, not on each bind, because
         * they do not depend on the item.
         */
        init {
            binding.image.setRoundCorner(12.toDp())
            binding.image.setDefaultPlaceHolder()
        }

        fun bind(data: RoomItemUiState?) {
            // getItem gives null for placeholders that are not loaded yet. The card is then GONE
            // rather than showing content left over from a recycled item.
            itemView.visibility = data?.let { View.VISIBLE } ?: View.GONE
            data?.let {
                binding.image.setImageUrl(it.image)
                binding.tvNew.visibility = if (it.isNew) View.VISIBLE else View.GONE
                // Only payType 1 shows the pay badge; any other value hides it.
                binding.imgPay.visibility = if (it.payType == 1) View.VISIBLE else View.GONE
                binding.ivMultiView.visibility =
                    if (it.includeFreeCamera) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyViewHolder {
        val binding = HsEmptyRoomWaterfallBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val viewHolder = EmptyViewHolder(binding)
        viewHolder.itemView.onClick {
            // The position is read at click time rather than captured at bind. It is checked
            // against itemCount because it is NO_POSITION (-1) while the holder is unbound or its
            // update is pending.
            if (viewHolder.bindingAdapterPosition in 0 until itemCount) {
                getItem(viewHolder.bindingAdapterPosition)?.let { onClick.invoke(it) }
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: EmptyViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewAttachedToWindow(holder: EmptyViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Runs each time the view enters the window, so an item scrolled out and back is reported
        // again. Unloaded null items are never reported.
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
        // The spacing rules live in the delegate; this adapter only forwards the call.
        multiLayoutDelegate.getItemOffsets(outRect, view, parent, layoutType)
    }

    override var layoutType: MultiLayoutType
        get() = multiLayoutDelegate.layoutType
        set(type) {
            multiLayoutDelegate.layoutType = type
        }
}
