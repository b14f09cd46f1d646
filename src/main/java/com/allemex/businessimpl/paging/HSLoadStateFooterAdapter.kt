/*
 * Shows the paging load state as one footer row below a list: a spinner while the next page loads,
 * an error text that retries on tap, and a "no more data" hint once paging has ended.
 * displayLoadStateAsItem decides whether the row exists, and the holder's bind decides what it
 * shows. Each holder owns one loading view, added once and then started or stopped by bind.
 */
package com.allemex.businessimpl.paging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.allemex.businessimpl.databinding.ItemPagingFooterBinding
import com.talvario.android.common.stringRes
import com.talvario.android.common.toDp
import com.talvario.commonview.CommonWidgetManager
import com.talvario.commonview.interf.ILoadingUIKit
import com.taobao.hsresource.R

class HSLoadStateFooterAdapter(
    val retry: () -> Unit
) : LoadStateAdapter<HSLoadStateFooterAdapter.HSLoadStateFooterViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): HSLoadStateFooterViewHolder {
        val binding = ItemPagingFooterBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        return HSLoadStateFooterViewHolder(
            binding,
        ).apply {
            // The tap checks the adapter's loadState at tap time, not the state the holder was
            // bound with, so once a retry has moved the state to Loading, further taps do nothing.
            binding.root.setOnClickListener {
                // Retry only when the adapter's current state is an error
                if (this@HSLoadStateFooterAdapter.loadState is LoadState.Error) {
                    retry.invoke()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: HSLoadStateFooterViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        // The base rule keeps the row only for Loading and Error. The added case keeps it after
        // the last page so the end hint can show, while NotLoading in mid-list removes the row.
        return super.displayLoadStateAsItem(loadState) || (loadState is LoadState.NotLoading && loadState.endOfPaginationReached)
    }

    override fun onViewAttachedToWindow(holder: HSLoadStateFooterViewHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutParams = holder.itemView.layoutParams
        // Only staggered-grid params are set to full span, so the footer covers every column
        // instead of sitting in one. Other layout managers are left unchanged.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }

    class HSLoadStateFooterViewHolder(
        val binding: ItemPagingFooterBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        private val loadingUIKit: ILoadingUIKit = CommonWidgetManager.getLoadingUIKit()

        init {
            // The 40dp loading view is added only here, at creation; rebinding only toggles it and
            // never adds a second one.
            binding.loadingContainer.addView(
                loadingUIKit.createSizedView(
                    binding.root.context,
                    40.toDp(),
                    40.toDp()
                )
            )
        }

        fun bind(loadState: LoadState) {

            when (loadState) {
                is LoadState.NotLoading -> {
                    loadingUIKit.stopLoading()
                    // The end-of-list hint is only shown once at least eight items precede the footer
                    if (loadState.endOfPaginationReached && (absoluteAdapterPosition >= 8)) {
                        binding.tvFooter.isVisible = true
                        binding.tvFooter.text = stringRes(
                            R.string.common_global_no_more_data
                        )
                    } else {
                        binding.tvFooter.isVisible = false
                    }
                }

                LoadState.Loading -> {
                    loadingUIKit.startLoading()
                    binding.tvFooter.isVisible = false
                }

                is LoadState.Error -> {
                    loadingUIKit.stopLoading()
                    // The error text stays until a later state rebinds the holder, and the click
                    // listener turns a tap on it into retry.
                    binding.tvFooter.isVisible = true
                    binding.tvFooter.text = stringRes(com.allemex.businessimpl.R.string.common_load_more_error)
                }
            }
        }
    }
}
