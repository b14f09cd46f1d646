/*
 * Feeds a RecyclerView from paged ModelListItemUiState data and shows each item as either a single
 * model card or a model package card. getItemViewType peeks at the item's subtype to pick a view
 * type, and onCreateViewHolder inflates the matching binding into one of two holders.
 * onBindViewHolder then hands the item to that holder's bind. The item may be null while its page
 * is still loading. Each holder skips items of the other subtype, and ModelListItemDiff tells the
 * paging library how to compare old and new items.
 */
package com.valrinor.hsmodel.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsmodel.R
import com.valrinor.hsmodel.databinding.ItemModelListModelItemBinding
import com.valrinor.hsmodel.databinding.ItemModelListModelPackageBinding
import com.valrinor.hsmodel.model.ModelListItemUiState
import com.valrinor.hsmodel.view.ModelDetailDialog
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.stringRes
import com.talvario.android.common.toDp

class CollectionModelListPagingAdapter :
    PagingDataAdapter<ModelListItemUiState, CollectionModelListPagingAdapter.AbsModelListItemViewHolder>(
        ModelListItemDiff
    ) {

    companion object {
        private const val VIEW_TYPE_MODEL = 1
        private const val VIEW_TYPE_PACKAGE = 2
    }

    override fun getItemViewType(position: Int): Int {
        // peek reads the item without signalling access to the paging source, so choosing a view
        // type does not trigger loading. Null placeholders fall through to else and get the model
        // view type.
        return when (peek(position)) {
            is ModelListItemUiState.Model -> VIEW_TYPE_MODEL
            is ModelListItemUiState.ModelPackage -> VIEW_TYPE_PACKAGE
            else -> VIEW_TYPE_MODEL
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AbsModelListItemViewHolder {
        // Any view type other than the package type, the model type included, produces a
        // ModelItemViewHolder.
        return if (viewType == VIEW_TYPE_PACKAGE)
            ModelPackageItemViewHolder(
                ItemModelListModelPackageBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    )
                )
            )
        else ModelItemViewHolder(
            ItemModelListModelItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                )
            )
        )
    }

    override fun onBindViewHolder(holder: AbsModelListItemViewHolder, position: Int) {
        // getItem can return null for a not-yet-loaded position. It also records the access, which
        // is what lets paging fetch further pages as the user scrolls.
        holder.bind(getItem(position))
    }

    class ModelItemViewHolder(val viewBinding: ItemModelListModelItemBinding) :
        AbsModelListItemViewHolder(viewBinding.root) {

        /**
         * init runs once per holder, so the placeholder and rounded corners carry over to every
         * later rebind of a recycled view.
         */
        init {
            viewBinding.ivModelItemImage.setDefaultPlaceHolder()
            viewBinding.ivModelItemImage.setRoundCorner(8.toDp())
        }

        override fun bind(modelListItemUiState: ModelListItemUiState?) {
            (modelListItemUiState as? ModelListItemUiState.Model)?.let { model ->
                viewBinding.ivModelItemImage.setImageUrl(model.data.image)
                // needPay is nullable, so both null and false hide the payment badge.
                viewBinding.ivModelItemPayment.visibility =
                    if (model.data.needPay == true) View.VISIBLE else View.GONE
                // Listeners are set again on every bind so they capture the item bound now, not
                // one from an earlier position of this recycled view.
                viewBinding.root.onClick {
                    ModelDetailDialog.start(model.data)
                }
                // The item's own onCollect callback receives its data. The icon below shows the
                // collected flag at bind time and changes only when a new state item is bound.
                viewBinding.icCollect.onClick {
                    modelListItemUiState.onCollect.invoke(
                        modelListItemUiState.data
                    )
                }
                viewBinding.icCollect.setImageResource(
                    if (modelListItemUiState.data.collected == true)
                        R.drawable.ic_icon_collected
                    else R.drawable.ic_icon_uncollected
                )
            }
        }
    }

    class ModelPackageItemViewHolder(val viewBinding: ItemModelListModelPackageBinding) :
        AbsModelListItemViewHolder(viewBinding.root) {

        init {
            viewBinding.ivModelPackageItemImage.setDefaultPlaceHolder()
            // The image and the foreground overlay share one radius so their rounded outlines line
            // up.
            val radius = 10.toDp()
            viewBinding.ivModelPackageItemImage.setRoundCorner(radius)
            viewBinding.vForeground.setOutlineCorner(radius)
        }

        /**
         * The VIP badge shows only when sellType equals "1"; null or any other value hides it.
         */
        override fun bind(modelListItemUiState: ModelListItemUiState?) {
            (modelListItemUiState as? ModelListItemUiState.ModelPackage)?.let { mp ->
                viewBinding.ivCollectionVip.visibility =
                    if ("1" == mp.data.sellType) View.VISIBLE else View.GONE
                viewBinding.ivModelPackageItemImage.setImageUrl(mp.data.bannerUrl)
                viewBinding.tvModelPackageItemTitle.text = mp.data.enName
                // Every "$" in the string resource is replaced with modelCount, so "$ models" with
                // a count of 12 becomes "12 models".
                viewBinding.tvModelPackageItemModelCount.text =
                    com.taobao.hsresource.R.string.hs_vip_models.stringRes().replace("$", "${mp.data.modelCount}")
            }
        }
    }

    /**
     * This shared base lets onBindViewHolder call bind on either holder without knowing which one
     * it is.
     */
    abstract class AbsModelListItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        abstract fun bind(modelListItemUiState: ModelListItemUiState?)
    }

    object ModelListItemDiff : DiffUtil.ItemCallback<ModelListItemUiState>() {
        override fun areItemsTheSame(
            oldItem: ModelListItemUiState,
            newItem: ModelListItemUiState
        ): Boolean {
            // Identity comparison means only the same instance counts as the same item, so an
            // equal but newly created item is diffed as a removal plus an insertion.
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: ModelListItemUiState,
            newItem: ModelListItemUiState
        ): Boolean {
            // This runs only after areItemsTheSame has matched, and it compares contents with
            // equals to decide whether to rebind.
            return oldItem == newItem
        }
    }
}
