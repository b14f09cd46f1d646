/*
 * Backs a paged list of designs to pick from. Each row shows an image, an optional title and
 * subtitle, and a submit button styled as enabled or disabled by the item's
 * canShowHashTagSubmitBtn flag. Tapping submit hands that row's item to the onClick callback given
 * to the constructor. Row spacing and the current layout type live in a
 * MultiLayoutAdapterDelegate, and getItemOffsets and layoutType simply forward to it. Paging fills
 * the rows, and HashTagDesignWorkDiff decides which rows moved or changed.
 */
package com.valrinor.hscommunity.mvi.view.adapter

import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.valrinor.hscommunity.R
import com.valrinor.hscommunity.databinding.ItemHashTagDesignSelectorBinding
import com.valrinor.hsprofile.state.UserDesignItemUiState
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.talvario.android.common.onClick

class HashTagDesignSelectorPagingAdapter(val onClick: (UserDesignItemUiState) -> Unit) : PagingDataAdapter<UserDesignItemUiState, HashTagDesignSelectorPagingAdapter.HashTagDesignSelectorHolder>(HashTagDesignWorkDiff),
    IMultiLayoutAdapter {

    /**
     * Built with a linear style: a Rect with 20dp left and right insets and zero top and bottom,
     * plus a further 20dp value. How these become offsets is up to the delegate.
     */
    private val delegate = MultiLayoutAdapterDelegate(MultiLayoutStyle.LinearStyle(Rect(20.toDp(), 0, 20.toDp(), 0), 20.toDp()))

    class HashTagDesignSelectorHolder(val binding: ItemHashTagDesignSelectorBinding) : RecyclerView.ViewHolder(binding.root) {

        // The rounded corners and placeholder are set once per holder, not on every bind.
        init {
            binding.image.setRoundCorner(cornerRadius = 12.toDp())
            binding.image.setDefaultPlaceHolder()
        }

        // When data is null, nothing is changed, so the views keep what they showed last.
        fun bind(data: UserDesignItemUiState?) {
            data?.let { item ->
                binding.image.setImageUrl(item.image)
                // A null or empty title hides the view instead of showing blank text. The subtitle
                // below follows the same rule.
                if (!TextUtils.isEmpty(item.title)) {
                    binding.tvTitle.text = item.title
                    binding.tvTitle.visibility = View.VISIBLE
                } else {
                    binding.tvTitle.visibility = View.GONE
                }
                if (!TextUtils.isEmpty(item.description)) {
                    binding.tvSubtitle.text = item.description
                    binding.tvSubtitle.visibility = View.VISIBLE
                } else {
                    binding.tvSubtitle.visibility = View.GONE
                }
                // The check compares with true, so a null flag counts as false and gives the grey,
                // disabled button.
                if (item.canShowHashTagSubmitBtn == true) {
                    binding.tvSubmit.setTextColor(Color.parseColor("#ffffff"))
                    binding.tvSubmit.setBackgroundResource(R.drawable.bg_btn_000000_radius_15)
                    binding.tvSubmit.isEnabled = true
                } else {
                    binding.tvSubmit.setTextColor(Color.parseColor("#cfcfcf"))
                    binding.tvSubmit.setBackgroundResource(R.drawable.bg_btn_f2f2f2_radius_15)
                    binding.tvSubmit.isEnabled = false
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashTagDesignSelectorHolder {
        val holder = HashTagDesignSelectorHolder(ItemHashTagDesignSelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        // The item is looked up at tap time through bindingAdapterPosition, so the callback gets
        // the row's current item even after the list has shifted.
        holder.binding.tvSubmit.onClick {
            // The position is -1 (NO_POSITION) while a change is pending. It can also be past the
            // end after the list shrinks. Either way the tap is ignored.
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) {
                return@onClick
            }
            // A null item, such as a paging placeholder, produces no callback.
            getItem(holder.bindingAdapterPosition)?.let {
                onClick.invoke(it)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: HashTagDesignSelectorHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewAttachedToWindow(holder: HashTagDesignSelectorHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder.bindingAdapterPosition < 0) {
            return
        }
        if (holder.bindingAdapterPosition == itemCount - 1) {
        }
    }

    /**
     * Forwards to the delegate so offsets follow its stored style and layoutType.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, layoutType: MultiLayoutType) {
        delegate.getItemOffsets(outRect, view, parent, layoutType)
    }

    /**
     * The value is kept only in the delegate, so reads and writes always agree with what
     * getItemOffsets uses.
     */
    override var layoutType: MultiLayoutType
        get() = delegate.layoutType
        set(value) {
            delegate.layoutType = value
        }
    object HashTagDesignWorkDiff : DiffUtil.ItemCallback<UserDesignItemUiState>() {
        /**
         * Rows are matched by id. An item with the same id but changed fields is treated as an
         * update to the same row, not as a removal and an insertion.
         */
        override fun areItemsTheSame(oldItem: UserDesignItemUiState, newItem: UserDesignItemUiState): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: UserDesignItemUiState, newItem: UserDesignItemUiState): Boolean {
            // Compares with equals, so the row is rebound only when some compared field differs.
            return oldItem == newItem
        }

    }
}
