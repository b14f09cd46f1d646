/*
 * Shows a paged two-column waterfall feed of design items and reports load outcomes to an ancestor
 * implementing IDesignWorkContainer. The paging adapter's load states drive that container: each
 * settled refresh calls finishRefresh, and errors call reset while the view is started. The local
 * pull-to-refresh is switched off.
 */
package com.valrinor.hsdesigncore.view

import android.content.Context
import android.os.Bundle
import android.view.View
import com.talvario.android.common.savedStateViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import com.allemex.businessimpl.common.ex.collectLoadState
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.allemex.businessimpl.uikit.HSEmptyKit
import com.valrinor.hsdesigncore.adapter.ChatCollectionAdapter
import com.valrinor.hsdesigncore.state.DesignItemUiState
import com.valrinor.hsprofileapi.widget.IDesignWorkContainer
import com.talvario.android.common.fitPad
import com.talvario.android.common.layoutWaterfall
import com.talvario.android.common.toDp
import com.talvario.base.utils.FragmentHelper
import com.taobao.hsresource.R
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class FeedListFlowFragment :  BasePagingFragment<DesignItemUiState>() {

    override val viewModel: FeedListViewModel by savedStateViewModels()

    /**
     * Resolved lazily on first use; it is nullable, so when no ancestor implements the interface
     * the safe calls below do nothing.
     */
    val designWorkContainer by lazy {
        FragmentHelper.findAncestor(this, IDesignWorkContainer::class.java)
    }

    override val pagingAdapter: ChatCollectionAdapter by lazy {
        ChatCollectionAdapter("hashtag")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
        viewBinding.recyclerView.run {
            layoutWaterfall(2)
            itemAnimator = null
            fitPad()
            // setPadding replaces all four sides, so any padding fitPad set is overwritten with
            // 5dp sides and zero top and bottom.
            setPadding(5.toDp(), 0, 5.toDp(), 0)
        }
        viewBinding.loadingView.setBackgroundColor(-0xd0d0e)
        viewBinding.loadingView.setEmptyUIKit(object : HSEmptyKit() {
            override fun getView(context: Context?): View {

                val view =  super.getView(context)
                // Runs after super.getView and replaces the empty-state message with the
                // no-content string.
                binding.text.setText(R.string.community_nocontent)

                return view
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // Only changes in the refresh state pass, and Loading is dropped. For example, Loading
            // then NotLoading calls finishRefresh once, while later append updates with the same
            // refresh state are ignored. This collector runs until the view is destroyed, not just
            // while started.
            pagingAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh != LoadState.Loading }
                .collect {
                    designWorkContainer?.finishRefresh()
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // stops, so an error only triggers reset while the view is visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pagingAdapter.collectLoadState(
                    onEmpty = {},
                    onError = {
                        designWorkContainer?.reset()
                    },
                )
            }

        }
    }

    companion object
}
