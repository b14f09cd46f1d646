/*
 * Shows a paged waterfall of design items for picking media, each with a check mark.
 * PagingDataAdapter diffs pages by item uid and rebinds a row when its ui state is no longer
 * equal. The holder stores no selection: bind asks the abstractList lambda which items are chosen,
 * matching by uid. Taps on the check icons pass the choice to the state's onSelect callback and
 * then rebind the row, while tapping the picture passes the item to toDetail.
 */
package com.valrinor.hstoolv2.publish.adapter

import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.valrinor.hsdesignapi.model.MyHomeDesignData
import com.valrinor.hsdesignapi.model.MyHomeDesignUiState
import com.valrinor.hstoolv2.databinding.ItemChooseMediaBinding
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.toDp
import com.talvario.android.common.videoCoverV2

/**
 * Layout comes from MultiLayoutAdapterDelegate, using a waterfall style built from 2, a 20dp left
 * and right inset and two 16dp values.
 */
class ChooseMediaListPagingAdapter(
    val abstractList: () -> List<MyHomeDesignUiState>,
    val toDetail: (MyHomeDesignData) -> Unit
) : PagingDataAdapter<MyHomeDesignUiState, ChooseMediaListPagingAdapter.ChooseMediaListHolder>(
    ChooseMediaListDiff
), IMultiLayoutAdapter by MultiLayoutAdapterDelegate(
    waterfallLayoutStyle = MultiLayoutStyle.WaterfallStyle(
        2,
        Rect(toDp(20), 0, toDp(20), 0),
        toDp(16),
        toDp(16)
    ),
    defaultLayoutType = MultiLayoutType.WaterFall
) {
    object ChooseMediaListDiff : DiffUtil.ItemCallback<MyHomeDesignUiState>() {
        override fun areItemsTheSame(
            oldItem: MyHomeDesignUiState,
            newItem: MyHomeDesignUiState
        ) = oldItem.data.uid == newItem.data.uid

        override fun areContentsTheSame(
            oldItem: MyHomeDesignUiState,
            newItem: MyHomeDesignUiState
        ) = oldItem == newItem
    }

    class ChooseMediaListHolder(val binding: ItemChooseMediaBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        /**
         * Corner clipping and the placeholder are set once per holder, not on every bind.
         */
        init {
            binding.root.setOutlineCorner(toDp(12))
            binding.image.setDefaultPlaceHolder()
        }

        fun bind(
            uiState: MyHomeDesignUiState?,
            abstractList: () -> List<MyHomeDesignUiState>,
            toDetail: (MyHomeDesignData) -> Unit
        ) {
            val item = uiState?.data
            // Defaults are reset first because holders are recycled; with a null item, the row
            // shows only the unchecked icon and a cleared image.
            binding.ivNoSelected.visibility = View.VISIBLE
            binding.ivSelected.visibility = View.GONE
            binding.rlVideoType.visibility = View.GONE
            if (item == null) binding.image.setImageUrl(null)
            binding.ivSelected.onClick {
                uiState?.onSelect?.invoke(uiState, false)
                // Rebinding the row makes bind re-read abstractList, so the icons match the new
                // choice.
                bindingAdapter?.notifyItemChanged(absoluteAdapterPosition)
            }
            binding.ivNoSelected.onClick {
                uiState?.onSelect?.invoke(uiState, true)
                bindingAdapter?.notifyItemChanged(absoluteAdapterPosition)
            }

            binding.image.onClick {
                item?.let(toDetail)
            }

            item?.apply {
                // type 2 is a video
                if (type == 2) {
                    binding.image.setImageUrl(url?.videoCoverV2())
                    binding.rlVideoType.visibility = View.VISIBLE
                } else {
                    binding.image.setImageUrl(url)
                    binding.rlVideoType.visibility = View.GONE
                }

                // A non-empty ratio is copied into dimensionRatio so the picture keeps its shape
                // in the waterfall; without ConstraintLayout params, the size is left as it is.
                if (!TextUtils.isEmpty(ratio ?: "") && binding.image.layoutParams is ConstraintLayout.LayoutParams) {
                    binding.image.layoutParams = (binding.image.layoutParams as ConstraintLayout.LayoutParams).apply {
                        dimensionRatio = ratio ?: ""
                    }
                }

                // An item counts as selected when any entry in abstractList has the same uid; for
                // example, uid 7 in that list shows the filled icon and hides the empty one.
                val checked = abstractList().firstOrNull { it.data.uid == item.uid }
                binding.ivNoSelected.visibility = if (checked == null) View.VISIBLE else View.GONE
                binding.ivSelected.visibility = if (checked == null) View.GONE else View.VISIBLE
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChooseMediaListHolder {
        return ChooseMediaListHolder(
            ItemChooseMediaBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ChooseMediaListHolder, position: Int) {
        // getItem may return null for a placeholder that is not yet loaded, and bind handles that
        // case.
        holder.bind(getItem(position), abstractList, toDetail)
    }

    override fun onViewAttachedToWindow(holder: ChooseMediaListHolder) {
        super.onViewAttachedToWindow(holder)
        with(holder) {
            if (bindingAdapterPosition >= 0) {
                bindingAdapterPosition
                itemCount
            }
        }
    }
}
