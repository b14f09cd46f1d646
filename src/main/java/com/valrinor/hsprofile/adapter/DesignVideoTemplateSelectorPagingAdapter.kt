/*
 * Shows paged video or image template thumbnails in a RecyclerView list and reports a tapped
 * template through onClick. PagingDataAdapter diffs incoming pages with UserDesignWorkDiff and
 * binds each row through DesignTemplateSelectorHolder. Item spacing and the layout type are handed
 * to a MultiLayoutAdapterDelegate. Only the last row shows its info block, so an observer rebinds
 * the previous last row whenever rows are appended.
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
import com.valrinor.hsprofile.databinding.ItemDesignTemplateSelectorBinding
import com.valrinor.hsprofile.model.VideoImageTplData
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp

class DesignVideoTemplateSelectorPagingAdapter(private val onClick: (VideoImageTplData) -> Unit) :
    PagingDataAdapter<VideoImageTplData, DesignVideoTemplateSelectorPagingAdapter.DesignTemplateSelectorHolder>(
        UserDesignWorkDiff
    ), IMultiLayoutAdapter {

    /**
     * Linear style with 20dp left and right insets and a 20dp gap, as passed to the delegate.
     */
    private val delegate =
        MultiLayoutAdapterDelegate(MultiLayoutStyle.LinearStyle(Rect(20.toDp(), 0, 20.toDp(), 0),
            20.toDp()))

    init {
        // Rows are inserted after the former last row without rebinding it, so it is rebound
        // here to drop the info block that only the last row shows.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Example: with 10 rows, a page inserted at positionStart 10 rebinds row 9. An
                // insert at 0 has no earlier row.
                if (positionStart > 0) notifyItemChanged(positionStart - 1)
            }
        })
    }

    object UserDesignWorkDiff : DiffUtil.ItemCallback<VideoImageTplData>() {
        override fun areItemsTheSame(
            oldItem: VideoImageTplData,
            newItem: VideoImageTplData
        ): Boolean {
            // Rows count as the same item when their designId matches, so a changed template keeps
            // its row instead of being removed and reinserted.
            return oldItem.designId == newItem.designId
        }

        override fun areContentsTheSame(
            oldItem: VideoImageTplData,
            newItem: VideoImageTplData
        ): Boolean {
            // Uses the model's equals to decide whether a matched row must be rebound.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            DesignTemplateSelectorHolder {
        val holder = DesignTemplateSelectorHolder(
            ItemDesignTemplateSelectorBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        holder.itemView.onClick {
            // The position is -1 while the holder is detached from the adapter and can be stale
            // during updates, so it is checked before getItem is called.
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) {
                return@onClick
            }
            val getItem = getItem(holder.bindingAdapterPosition)
            // getItem can return null for a placeholder, which ignores the tap.
            getItem?.let {
                onClick(it)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: DesignTemplateSelectorHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewAttachedToWindow(holder: DesignTemplateSelectorHolder) {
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
        delegate.getItemOffsets(outRect, view, parent, layoutType)

    }

    /**
     * Forwarded to the delegate so getItemOffsets reads the same type.
     */
    override var layoutType: MultiLayoutType
        get() = delegate.layoutType
        set(type) {
            delegate.layoutType = type
        }

    class DesignTemplateSelectorHolder(private val binding: ItemDesignTemplateSelectorBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Runs once per holder, so rounding and the placeholder are not reapplied on every
            // bind.
            binding.image.setRoundCorner(12.toDp())
            binding.image.setDefaultPlaceHolder()
        }

        fun bind(item: VideoImageTplData?) {
            if (item != null) {
                binding.image.setImageUrl(item.imgUrl)
                // Example: with 20 items, rlInfo shows only at position 19. Without a
                // bindingAdapter, the row is compared against 0.
                binding.rlInfo.isVisible = bindingAdapterPosition == (bindingAdapter?.itemCount?.minus(1) ?: 0)
            }
        }
    }

}
