/*
 * Shows a paged list of ModelInfo items in a RecyclerView laid out with layoutWaterfall(3), backed
 * by a ModelListViewModel scoped to the parent fragment, so any other fragment asking the same
 * parent gets the same instance, filters and repo. On view creation it reshapes the list the base
 * fragment set up and binds the loading view to the adapter's load states. It also reports each
 * completed refresh to the nearest IRefreshContainer ancestor, since this fragment's own
 * pull-to-refresh is switched off. scrollToPosition lets callers jump within the list.
 */
package com.valrinor.hsmodel.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import com.allemex.businessimpl.common.ex.LoadingShowStrategy
import com.allemex.businessimpl.common.ex.bindToPagingLoadStates
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.valrinor.hsmodel.model.ModelInfo
import com.valrinor.hsmodel.view.adapter.ModelPagingAdapter
import com.valrinor.hsmodel.viewmodel.ModelListViewModel
import com.talvario.android.common.layoutWaterfall
import com.talvario.android.common.toDp
import com.talvario.base.features.IRefreshContainer
import com.talvario.base.utils.FragmentHelper
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class ModelListFragment : BasePagingFragment<ModelInfo>() {

    // Shared with the parent fragment, created with this fragment's arguments as saved state
    override val viewModel: ModelListViewModel by viewModels(
        ownerProducer = {
            requireParentFragment()
        },
        factoryProducer = {
            SavedStateViewModelFactory(null, this, arguments)
        }
    )
    override val pagingAdapter: PagingDataAdapter<ModelInfo, *> = ModelPagingAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
        viewBinding.recyclerView.run {
            itemAnimator = null
            // Assumes at least one item decoration is already attached when this runs, because
            // removeItemDecorationAt throws on an index that is out of range.
            removeItemDecorationAt(0)
            layoutWaterfall(3)
            setPadding(16.toDp(), 0, 16.toDp(), 72.toDp())
        }
        with(viewBinding.loadingView) {
            // All four filters are reset before refresh() is called, so the reload starts with
            // none of them set.
            setEmptyListener {
                viewModel.colorFilter.value = null
                viewModel.treeFilter.value = null
                viewModel.childTreeFilter.value = null
                viewModel.brandFilter.value = null
                viewModel.repo.refresh()
            }
            setEmptyUIKit(EmptyUIKit())
            setBackgroundColor(0xFFF2F2F2.toInt())
        }
        viewBinding.loadingView.bindToPagingLoadStates(
            viewLifecycleOwner.lifecycleScope,
            pagingAdapter,
            loadingShowStrategy = LoadingShowStrategy.Always
        )

        // distinctUntilChangedBy reacts only when the refresh state changes, and the filter drops
        // Loading, so this runs once each time a refresh ends in NotLoading or Error.
        viewLifecycleOwner.lifecycleScope.launch {
            pagingAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { loadState -> loadState.refresh != LoadState.Loading }
                .collect {
                    // If no ancestor implements IRefreshContainer, the safe call skips
                    // finishRefresh and nothing happens.
                    FragmentHelper.findAncestor(
                        this@ModelListFragment,
                        IRefreshContainer::class.java
                    )
                        ?.finishRefresh()
                }
        }
    }

    /**
     * Jumps straight to the position without smooth scrolling.
     */
    fun scrollToPosition(position: Int) {
        viewBinding.recyclerView.scrollToPosition(position)
    }
}
