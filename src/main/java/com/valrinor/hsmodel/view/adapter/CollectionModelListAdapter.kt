/*
 * Shows a paged list of model cards with an image, a payment badge and a collect icon, using a
 * single holder class. onBindViewHolder passes each loaded or null item to bind, which draws only
 * Model items. Clicking the card opens the detail dialog, and clicking the collect icon calls the
 * item's onCollect. Unlike an identity-only diff, two Model items count as the same item when
 * their data are equal.
 */
package com.valrinor.hsmodel.view.adapter

import android.view.LayoutInflater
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

class CollectionModelListAdapter :
    PagingDataAdapter<ModelListItemUiState, CollectionModelListAdapter.ModelItemViewHolder>(
        ModelListItemDiff
    ) {

    class ModelItemViewHolder(
        private val viewBinding: ItemModelListModelItemBinding,
    ) : RecyclerView.ViewHolder(
        viewBinding.root
    ) {
        init {
            viewBinding.ivModelItemImage.setDefaultPlaceHolder()
            viewBinding.ivModelItemImage.setRoundCorner(8.toDp())
        }

        fun bind(modelListItemUiState: ModelListItemUiState?) {
            (modelListItemUiState as? ModelListItemUiState.Model)?.let {
                viewBinding.ivModelItemImage.setImageUrl(it.data.image)
                viewBinding.ivModelItemPayment.isVisible = it.data.needPay == true
                // The listener captures this item's data, so the dialog opens for the card that
                // was bound.
                viewBinding.root.onClick { _ -> ModelDetailDialog.start(it.data) }
                viewBinding.icCollect.onClick {
                    modelListItemUiState.let {
                        it.onCollect.invoke(it.data)
                    }
                }
                // Only collected == true shows the collected icon. Both false and null show the
                // uncollected icon.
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
         * Two Model items with equal data match even when they are different instances, so a
         * reloaded page keeps its rows. Any other pair matches only when both are the same object.
         */
        override fun areItemsTheSame(
            oldItem: ModelListItemUiState,
            newItem: ModelListItemUiState,
        ): Boolean = if (oldItem is ModelListItemUiState.Model && newItem is ModelListItemUiState.Model) {
            oldItem.data == newItem.data
        } else oldItem === newItem

        /**
         * Once the items match, the rows are rebound only when the states themselves differ by
         * equals.
         */
        override fun areContentsTheSame(
            oldItem: ModelListItemUiState,
            newItem: ModelListItemUiState,
        ): Boolean = oldItem == newItem

    }

    override fun onBindViewHolder(holder: ModelItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * There is one holder for every viewType. Inflating without the parent means the root's
     * layout_ attributes are not applied from the RecyclerView.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ModelItemViewHolder = ModelItemViewHolder(
        ItemModelListModelItemBinding.inflate(LayoutInflater.from(parent.context))
    )
}
