/*
 * Shows paged media items as rounded image cards in a two-column waterfall grid, with the layout
 * style supplied by MultiLayoutAdapterDelegate. Each item goes from the paging data through
 * getItem to the holder's bind. Bind loads the image's bitmap with Glide into a custom target,
 * then sets the image view's dimension ratio from that bitmap's size, so each card's height
 * follows its picture. A click on a bound card first records the item in selectUiState and then
 * passes it to onClickCallback.
 */
package com.valrinor.hscommunity.detail.adapter

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.valrinor.hscommunity.databinding.ItemMediaTextPicToToolSelectorBinding
import com.valrinor.hscommunity.detail.bean.OpenMediaTextPicDataItem
import com.valrinor.hstoolapi.util.MathUtil
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.toDp

/**
 * The grid uses 2 columns, 20dp side padding and 16dp gaps both ways, and items are diffed with
 * UserDesignWorkDiff.
 */
class MediaTextPicListToToolFragmentPagingAdapter(
    private val onClickCallback: ((data: OpenMediaTextPicDataItem) -> Unit)
) : PagingDataAdapter<OpenMediaTextPicDataItem, MediaTextPicListToToolFragmentPagingAdapter.DesignGridSelectorHolder>
    (UserDesignWorkDiff),
    IMultiLayoutAdapter by MultiLayoutAdapterDelegate(
        waterfallLayoutStyle = MultiLayoutStyle.WaterfallStyle(
            2, padding = Rect(20.toDp(), 0, 20.toDp(), 0),
            vGap = 16.toDp(),
            hGap = 16.toDp()
        ), defaultLayoutType = MultiLayoutType.WaterFall
    ) {

    /**
     * Set only by the click handler that bind installs, and never reset here, so it keeps the last
     * clicked item even after the list changes.
     */
    var selectUiState: OpenMediaTextPicDataItem? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DesignGridSelectorHolder {
        val binding: ItemMediaTextPicToToolSelectorBinding = ItemMediaTextPicToToolSelectorBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return DesignGridSelectorHolder(binding).apply {
            itemView.onClick {
                // bindingAdapterPosition is negative while the holder is detached from the adapter
                // or being removed, so this check drops clicks in that state. A null item, such as
                // a placeholder, is skipped by the let.
                if (this.bindingAdapterPosition >= 0 && this.bindingAdapterPosition < this@MediaTextPicListToToolFragmentPagingAdapter.itemCount) {
                    getItem(this.bindingAdapterPosition)?.let { onClickCallback(it) }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: DesignGridSelectorHolder, position: Int) {
        // The item may be null while a placeholder is shown, and bind then hides the whole card.
        holder.bind(getItem(position), onClickCallback)
    }

    override fun onViewAttachedToWindow(holder: DesignGridSelectorHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder.bindingAdapterPosition >= 0 && holder.bindingAdapterPosition < this.itemCount) {

        }
    }

    class DesignGridSelectorHolder(val binding: ItemMediaTextPicToToolSelectorBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Keeps the current Glide target, so a recycled holder can cancel its previous load before
         * starting a new one and an old bitmap cannot land in the reused view.
         */
        private var imageTarget: CustomTarget<Bitmap>? = null

        init {
            binding.root.setOutlineCorner(14.toDp())
            binding.image.setDefaultPlaceHolder()
        }

        fun bind(bindData: OpenMediaTextPicDataItem?, onClickCallback: ((data: OpenMediaTextPicDataItem) -> Unit)?) {
            binding.ivSelect.isVisible = bindData?.selected ?: false
            itemView.isGone = bindData == null
            // Clearing before every bind, even with a null item, stops a pending load meant for
            // this view's earlier item.
            Glide.with(binding.root.context).clear(imageTarget)
            imageTarget = null
            if (bindData != null) {
                imageTarget = Glide.with(binding.root.context)
                    .asBitmap()
                    .load(bindData.url)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            binding.image.setImageBitmap(resource)
                            val bitmapWidth: Int = resource.width
                            val bitmapHeight = resource.height
                            // Zero-sized bitmaps are skipped, so the ratio is computed only from
                            // positive width and height.
                            if (bitmapWidth > 0 && bitmapHeight > 0) {
                                binding.image.scaleType = ImageView.ScaleType.FIT_CENTER
                                val layoutParams =
                                    binding.image.layoutParams as ConstraintLayout.LayoutParams
                                // A ConstraintLayout ratio makes the image's height follow its
                                // width and the bitmap's proportions.
                                layoutParams.dimensionRatio = MathUtil.calcRatioByWh(bitmapWidth, bitmapHeight)
                                binding.image.layoutParams = layoutParams
                                binding.image.requestLayout()
                            }
                        }

                        // Runs when the load is cleared, such as by the clear at the start of the
                        // next bind, so the view never keeps a bitmap Glide may reuse.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            binding.image.setImageDrawable(placeholder)
                        }

                    })
                // During bind, the holder is attached to this adapter, so the cast holds here.
                val adapter = bindingAdapter as MediaTextPicListToToolFragmentPagingAdapter
                binding.root.onClick {
                    adapter.selectUiState = bindData
                    onClickCallback?.invoke(bindData)
                }
            }
        }
    }


    /**
     * Item identity is the url, so two items with equal urls count as the same item. Contents are
     * compared with equals.
     */
    object UserDesignWorkDiff : DiffUtil.ItemCallback<OpenMediaTextPicDataItem>() {
        override fun areItemsTheSame(
            oldItem: OpenMediaTextPicDataItem,
            newItem: OpenMediaTextPicDataItem
        ): Boolean = oldItem.url == newItem.url


        override fun areContentsTheSame(
            oldItem: OpenMediaTextPicDataItem,
            newItem: OpenMediaTextPicDataItem
        ): Boolean = oldItem == newItem
    }
}
