/*
 * Shows a paged grid of draft DesignBean items and reports a tapped draft to the constructor's
 * onClick callback. Items are diffed by id. A MultiLayoutAdapterDelegate starts in waterfall mode
 * and supplies the item offsets and layout type. Unloaded placeholder slots are hidden rather than
 * drawn empty.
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
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsprofile.databinding.ItemDesignGridSelectorBinding
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp

class DraftSelectorPagingAdapter(private val onClick: (DesignBean) -> Unit) :
    PagingDataAdapter<DesignBean, DraftSelectorPagingAdapter.DraftGridSelectorHolder>(
        DraftGridSelectorWorkDiff
    ), IMultiLayoutAdapter {

    /**
     * The waterfall style is built with 2, a Rect of 20dp left and right, and two 16dp values.
     * defaultLayoutType makes WaterFall the starting mode before anyone sets layoutType.
     */
    private val delegate =
        MultiLayoutAdapterDelegate(waterfallLayoutStyle = MultiLayoutStyle.WaterfallStyle(
            2,
            Rect(20.toDp(), 0, 20.toDp(), 0),
            16.toDp(),
            16.toDp()
        ), defaultLayoutType = MultiLayoutType.WaterFall, spCount = 0)

    object DraftGridSelectorWorkDiff : DiffUtil.ItemCallback<DesignBean>() {
        override fun areItemsTheSame(oldItem: DesignBean, newItem: DesignBean): Boolean {
            // Same id means same draft, so edited fields animate as a change in place.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: DesignBean, newItem: DesignBean): Boolean {
            // The content check uses DesignBean's equals.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DraftGridSelectorHolder {
        val holder = DraftGridSelectorHolder(
            ItemDesignGridSelectorBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        // The position is read when clicked, not captured at creation, because the holder is
        // reused across positions.
        holder.itemView.onClick {
            // Drops clicks while the position is -1 during removal or layout, or past the end of
            // the list.
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) {
                return@onClick
            }
            val getItem = getItem(holder.bindingAdapterPosition)
            // A null placeholder fires no callback.
            getItem?.let {
                onClick(it)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: DraftGridSelectorHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewAttachedToWindow(holder: DraftGridSelectorHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) {
            return
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        layoutType: MultiLayoutType
    ) {
        // Offsets come from the delegate for whatever layoutType the caller passes.
        delegate.getItemOffsets(outRect, view, parent, layoutType)
    }

    override var layoutType: MultiLayoutType
        get() = delegate.layoutType
        set(type) {
            delegate.layoutType = type
        }

    class DraftGridSelectorHolder(private val binding: ItemDesignGridSelectorBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.image.setRoundCorner(12.toDp())
            binding.image.setDefaultPlaceHolder()
        }

        fun bind(getItem: DesignBean?) {
            // A null item sets the view GONE. A later real item must set it visible again because
            // holders are reused.
            itemView.isVisible = getItem != null
            getItem?.let {
                binding.image.setImageUrl(getItem.image)
            }
        }
    }
}
