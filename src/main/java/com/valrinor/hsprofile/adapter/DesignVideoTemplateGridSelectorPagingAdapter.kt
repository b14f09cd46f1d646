/*
 * Shows paged design items as a two-column waterfall grid of rounded images. A click reports the
 * tapped item through the onClick constructor lambda. Spacing comes from a
 * MultiLayoutAdapterDelegate that starts in waterfall mode; layoutType and getItemOffsets are both
 * forwarded to it. Items are matched by id for diffing, and null placeholders are hidden rather
 * than drawn.
 */
package com.valrinor.hsprofile.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsprofile.databinding.ItemDesignGridSelectorBinding
import com.valrinor.hsprofile.state.UserDesignItemUiState
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp

class DesignVideoTemplateGridSelectorPagingAdapter(
    val onClick: (UserDesignItemUiState) -> Unit,
) : PagingDataAdapter<UserDesignItemUiState, DesignVideoTemplateGridSelectorPagingAdapter.DesignGridSelectorHolder>(
    UserDesignWorkDiff
), IMultiLayoutAdapter {
    /**
     * Two spans, 20dp left and right padding, and 16dp gaps both ways. For example, on a
     * 400dp-wide list this leaves 400 − 40 − 16 = 344dp, or 172dp per column. No linear style is
     * given.
     */
    private val delegate = MultiLayoutAdapterDelegate(
        null,
        waterfallLayoutStyle = MultiLayoutStyle.WaterfallStyle(
            spanCount = 2,
            padding = Rect(20.toDp(), 0, 20.toDp(), 0),
            hGap = 16.toDp(),
            vGap = 16.toDp()
        ),
        defaultLayoutType = MultiLayoutType.WaterFall,
        spCount = 0
    )

    object UserDesignWorkDiff : DiffUtil.ItemCallback<UserDesignItemUiState>() {
        // Matching by id lets an item whose image changes be updated in place rather than removed
        // and re-added.
        override fun areItemsTheSame(oldItem: UserDesignItemUiState, newItem: UserDesignItemUiState): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: UserDesignItemUiState, newItem: UserDesignItemUiState): Boolean = oldItem == newItem
    }

    class DesignGridSelectorHolder(val binding: ItemDesignGridSelectorBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.image.setRoundCorner(12.toDp())
            binding.image.setDefaultPlaceHolder()
        }

        fun bind(data: UserDesignItemUiState?) {
            // Null data means a Paging placeholder. The row is hidden and its image is left
            // unchanged.
            itemView.isVisible = data != null
            data ?: return
            binding.image.setImageUrl(data.image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DesignGridSelectorHolder =
        DesignGridSelectorHolder(ItemDesignGridSelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
            // The listener is attached once per holder and reads the position at tap time. A
            // recycled holder therefore always reports the item it currently shows.
            itemView.onClick {
                // Guards against NO_POSITION (−1) during removal or layout, and against a position
                // past the current item count.
                if (bindingAdapterPosition !in 0 until itemCount) return@onClick
                // getItem may return null for a placeholder, so a tap on one is ignored.
                val data = getItem(bindingAdapterPosition) ?: return@onClick
                onClick.invoke(data)
            }
        }

    override fun onBindViewHolder(holder: DesignGridSelectorHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewAttachedToWindow(holder: DesignGridSelectorHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.bindingAdapterPosition
        if (position < 0) return
    }

    /**
     * Offsets are delegated with the layout type passed in by the caller, not the stored
     * layoutType.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, layoutType: MultiLayoutType) {
        delegate.getItemOffsets(outRect, view, parent, layoutType)
    }

    override var layoutType: MultiLayoutType
        get() = delegate.layoutType
        set(value) {
            delegate.layoutType = value
        }
}
