/*
 * Shows a paged list of model cards, each with an image, a payment badge and a collect icon.
 * Paging hands each item to onBindViewHolder, which passes it to bind on the one holder type. The
 * holder reads the item's data and wires two clicks: the card opens the detail dialog, and the
 * collect icon calls the item's own onCollect. The diff callback treats two items as the same only
 * when they are the same instance.
 */
package com.valrinor.hsmodel.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsmodel.R
import com.valrinor.hsmodel.databinding.ItemModelListModelItemBinding
import com.valrinor.hsmodel.model.ModelListItemUiState
import com.valrinor.hsmodel.view.ModelDetailDialog
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.talvario.android.common.onClick

class CollectionModelDetailPagingAdapter :
    PagingDataAdapter<ModelListItemUiState, CollectionModelDetailPagingAdapter.AbsModelListItemViewHolder>(
        ModelListItemDiff
    ) {
    /**
     * Base holder type that the adapter is declared against. bind accepts null because getItem
     * returns null for positions whose page has not loaded yet.
     */
    abstract class AbsModelListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(modelListItemUiState: ModelListItemUiState?)
    }

    class ModelItemViewHolder(
        private val viewBinding: ItemModelListModelItemBinding,
    ) : AbsModelListItemViewHolder(
        viewBinding.root
    ) {
        /**
         * Runs once per created holder, so the placeholder and the rounded corner stay in place
         * across rebinds and are not set again in bind.
         */
        init {
            viewBinding.ivModelItemImage.setDefaultPlaceHolder()
            viewBinding.ivModelItemImage.setRoundCorner(8.toDp())
        }

        override fun bind(modelListItemUiState: ModelListItemUiState?) {
            (modelListItemUiState as? ModelListItemUiState.Model)?.let {
                viewBinding.ivModelItemImage.setImageUrl(it.data.image)
                // A null needPay counts as false, so the badge is hidden.
                viewBinding.ivModelItemPayment.isVisible = it.data.needPay == true
                viewBinding.root.onClick { _ -> ModelDetailDialog.start(it.data) }
                // The click passes the bound item's data to that item's own onCollect. The icon
                // set below changes only when a new state is bound.
                viewBinding.icCollect.onClick {
                    modelListItemUiState.let {
                        it.onCollect.invoke(it.data)
                    }
                }
                viewBinding.icCollect.setImageResource(
                    if (modelListItemUiState.data.collected == true)
                        R.drawable.ic_icon_collected
                    else R.drawable.ic_icon_uncollected
                )
            }
        }
    }

    object ModelListItemDiff : DiffUtil.ItemCallback<ModelListItemUiState>() {
        /**
         * Compares by identity, so a new instance holding equal data counts as a different item.
         * DiffUtil then removes and inserts it rather than updating it in place.
         */
        override fun areItemsTheSame(
            oldItem: ModelListItemUiState,
            newItem: ModelListItemUiState,
        ): Boolean = oldItem === newItem

        override fun areContentsTheSame(
            oldItem: ModelListItemUiState,
            newItem: ModelListItemUiState,
        ): Boolean = oldItem == newItem

    }

    override fun onBindViewHolder(holder: AbsModelListItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Every viewType gets the same holder. The binding is inflated without a parent, so the root's
     * layout_ attributes are not resolved against the list.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): AbsModelListItemViewHolder =
        ModelItemViewHolder(
            ItemModelListModelItemBinding.inflate(LayoutInflater.from(parent.context))
        )
}
