/*
 * Shows a paged list of models that can enter an edit mode with a selection checkbox on each item.
 * Paging supplies EditableModelInfo items, diffed by EditableModelDiffer. Each holder binds the
 * image, payment badge, collect icon and checkbox from its item, and wires collect and image taps
 * to the item's own callbacks. IMultiLayoutAdapter calls are forwarded to a
 * MultiLayoutAdapterDelegate set up with a waterfall style and the WaterFall type.
 */
package com.valrinor.hsmodel.view.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsmodel.R
import com.valrinor.hsmodel.databinding.LayoutItemEditableModelBinding
import com.valrinor.hsmodel.model.EditableModelDiffer
import com.valrinor.hsmodel.model.EditableModelInfo
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp

class EditableModelListAdapter :
    PagingDataAdapter<EditableModelInfo, EditableModelListAdapter.EditableModelVH>(EditableModelDiffer),
    IMultiLayoutAdapter by MultiLayoutAdapterDelegate(
        null,
        MultiLayoutStyle.WaterfallStyle(
            3,
            Rect(6.toDp(), 0, 6.toDp(), 0),
            12.toDp(),
            12.toDp()
        ),
        MultiLayoutType.WaterFall
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditableModelVH {
        return EditableModelVH(
            LayoutItemEditableModelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: EditableModelVH, position: Int) {
        holder.bind(getItem(position))
    }

    inner class EditableModelVH(val binding: LayoutItemEditableModelBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.image.setDefaultPlaceHolder()
            binding.image.setRoundCorner(4.toDp())
        }

        /**
         * Every view is set on each bind, even for a null item, so a recycled holder never keeps a
         * previous model's state. For null, the badge and checkbox are hidden, the icon shows
         * uncollected and the image gets an empty URL.
         */
        fun bind(item: EditableModelInfo?) {

            binding.ivModelItemPayment.visibility =
                if (item?.data?.needPay == true) View.VISIBLE else View.GONE

            // Each handler captures the item from this bind. For a null item, the safe calls make
            // taps do nothing.
            binding.icCollect.onClick {
                item?.onCollect?.invoke(item.data)
            }

            binding.image.onClick {
                item?.onClick?.invoke(item.data)
            }

            binding.icCollect.setImageResource(if (item?.data?.collected == true) R.drawable.ic_icon_collected else R.drawable.ic_icon_uncollected)

            binding.image.setImageUrl(item?.data?.image ?: "")

            // editable alone controls whether the checkbox shows, while selected only picks its
            // icon. A selected item therefore shows as selected only in edit mode.
            binding.checkbox.visibility =
                if (item?.editable == true) View.VISIBLE else View.GONE

            binding.checkbox.setImageResource(
                if (item?.selected == true) R.drawable.ic_hs_icon_selected_black
                else R.drawable.ic_hs_icon_unselected_gray
            )

        }

    }
}
