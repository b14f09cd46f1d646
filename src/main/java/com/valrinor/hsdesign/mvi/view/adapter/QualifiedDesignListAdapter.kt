/*
 * Shows paged design entries as cards and reports the chosen one to the caller through onSubmit.
 * Pages are diffed by id, so a reloaded entry with the same id updates its row in place. Each
 * holder is built once with its image styling and a single submit listener, and binding only fills
 * the image and texts. The listener reads the holder's position at click time, so it still finds
 * the right item after rows move. Layout styling comes through the IMultiLayoutAdapter delegate,
 * built with a 20dp left and right inset and a 20dp value.
 */
package com.valrinor.hsdesign.mvi.view.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesign.databinding.ItemQualifiedDesignBinding
import com.valrinor.hsdesign.mvi.view.state.QualifiedDesignUiState
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.talvario.android.common.videoCover

class QualifiedDesignListAdapter(private val onSubmit: (designId: String, cover: String, title: String, portrait: Int) -> Unit) :
    PagingDataAdapter<QualifiedDesignUiState, QualifiedDesignListAdapter.QualifiedDesignViewHolder>(
        QualifiedDesignDiff
    ), IMultiLayoutAdapter by MultiLayoutAdapterDelegate(
    MultiLayoutStyle.LinearStyle(
        Rect(20.toDp(), 0, 20.toDp(), 0),
        20.toDp()
    )
) {
    /**
     * Rows match by id. Any difference under equals then rebinds that row.
     */
    object QualifiedDesignDiff : DiffUtil.ItemCallback<QualifiedDesignUiState>() {
        override fun areItemsTheSame(
            oldItem: QualifiedDesignUiState, newItem: QualifiedDesignUiState
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: QualifiedDesignUiState, newItem: QualifiedDesignUiState
        ): Boolean = oldItem == newItem
    }

    class QualifiedDesignViewHolder(val binding: ItemQualifiedDesignBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The placeholder and the 12dp corner rounding do not depend on the item, so they are set
         * once per holder rather than on every bind.
         */
        init {
            binding.ivQualifiedDesignImage.setDefaultPlaceHolder()
            binding.ivQualifiedDesignImage.setRoundCorner(12.toDp())
        }

        /**
         * A null state, such as a paging placeholder that has not loaded yet, leaves every view
         * unchanged.
         */
        fun bind(uiState: QualifiedDesignUiState?) {
            uiState?.let {
                binding.ivQualifiedDesignImage.setImageUrl(it.image.videoCover())
                binding.tvQualifiedDesignTitle.text = it.title
                // Visibility is set in both directions because holders are recycled. An empty
                // title is GONE and takes no space, while "Loft" would be shown.
                binding.tvQualifiedDesignTitle.visibility =
                    if (it.title.isNotEmpty()) View.VISIBLE else View.GONE
                binding.tvQualifiedDesignDesc.text = it.description
                binding.tvQualifiedDesignDesc.visibility =
                    if (it.description.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QualifiedDesignViewHolder {
        val binding = ItemQualifiedDesignBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = QualifiedDesignViewHolder(binding)
        // The listener is attached once per holder instead of in bind, so rebinding never stacks
        // listeners.
        holder.binding.tvQualifiedDesignSubmit.onClick {
            // bindingAdapterPosition is -1 while a row is being removed or is not laid out yet.
            // This guard drops those clicks and any position past the current count.
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) return@onClick
            // getItem gives null for a placeholder, and then nothing is submitted. caseFrom is
            // passed as the portrait argument.
            getItem(holder.bindingAdapterPosition)?.let { model ->
                onSubmit(model.id, model.image, model.title, model.caseFrom)
            }
        }
        return holder
    }

    /**
     * getItem may return null here, and bind accepts that.
     */
    override fun onBindViewHolder(holder: QualifiedDesignViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
