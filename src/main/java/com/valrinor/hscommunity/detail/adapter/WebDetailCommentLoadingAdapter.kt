/*
 * Shows the loading, empty or error state of the comment section as a list row. The row's data is
 * an HSLoadingView.LoadType, which is passed to the loading view. Both the empty action and the
 * error action call the reload callback given to the constructor.
 */
package com.valrinor.hscommunity.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.allemex.businessimpl.common.view.HSLoadingView
import com.valrinor.hscommunity.databinding.LayoutWebDetailCommentLoadingBinding
import com.valrinor.hscommunity.detail.view.DesignCommentEmptyUIKit

class WebDetailCommentLoadingAdapter(
    private val reload: () -> Unit
) : SingleViewAdapter<LayoutWebDetailCommentLoadingBinding, HSLoadingView.LoadType>(
    object : DiffUtil.ItemCallback<HSLoadingView.LoadType>() {
        /**
         * Returning true makes any two states count as the same row, so a new state updates that
         * row in place.
         */
        override fun areItemsTheSame(
            oldItem: HSLoadingView.LoadType,
            newItem: HSLoadingView.LoadType
        ): Boolean {
            return true
        }

        override fun areContentsTheSame(
            oldItem: HSLoadingView.LoadType,
            newItem: HSLoadingView.LoadType
        ): Boolean {
            // States of the same runtime class count as equal, so a new value of the same class
            // does not rebind, while a switch to a different LoadType class rebinds the row.
            return oldItem::class.java.name == newItem::class.java.name
        }
    }

) {
    override fun bind(
        binding: LayoutWebDetailCommentLoadingBinding,
        data: HSLoadingView.LoadType
    ) {
        binding.loadingView.setLoadType(data)
    }

    override fun inflaterBinding(
        from: LayoutInflater,
        parent: ViewGroup
    ): LayoutWebDetailCommentLoadingBinding {
        return LayoutWebDetailCommentLoadingBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false)
            .apply {
                // The listeners and the empty-state UI kit are set once per inflated binding, so
                // bind only has to change the load type.
                loadingView.setEmptyListener { reload() }
                loadingView.setErrorListener { reload() }
                loadingView.setEmptyUIKit(DesignCommentEmptyUIKit())
            }
    }

}
