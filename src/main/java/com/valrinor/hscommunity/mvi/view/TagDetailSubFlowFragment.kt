/*
 * Shows one tab of a tag's detail screen as a two-column paged waterfall of design items. The tab
 * state travels in the fragment arguments, which also seed the view model's saved state. Hashtag
 * publish events on the app bus reload the list, but only for the New tab. Refresh load-state
 * changes tell an ancestor design-work container to finish its refresh, and two of the load-state
 * callbacks reset that container.
 */
package com.valrinor.hscommunity.mvi.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.allemex.businessimpl.common.event.HashTagPublishEvent
import com.allemex.businessimpl.common.ex.collectLoadState
import com.allemex.businessimpl.uikit.HSEmptyKit
import com.valrinor.hscommunity.mvi.view.state.TagDetailTabItemUiState
import com.valrinor.hscommunity.mvi.view.state.TagDetailTabType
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
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class TagDetailSubFlowFragment : BasePagingFragment<DesignItemUiState>() {
    companion object {
        @JvmStatic
        fun newInstance(tagDetailTabItemUiState: TagDetailTabItemUiState): TagDetailSubFlowFragment {
            return TagDetailSubFlowFragment().apply {
                arguments = Bundle().apply {
                    // The view model gets this bundle as its saved-state defaults, so this key is
                    // how the tab state reaches it.
                    putSerializable("tagDetailTabUiState", tagDetailTabItemUiState)
                }
            }
        }
    }

    // View model is created with the fragment's arguments as saved-state defaults
    override val viewModel: TagDetailSubFlowViewModel by createViewModelLazy(
        TagDetailSubFlowViewModel::class,
        { viewModelStore },
        { SavedStateViewModelFactory(null, this, arguments) }
    )

    override val pagingAdapter: ChatCollectionAdapter by lazy {
        ChatCollectionAdapter("hashtag")
    }

    /**
     * The lookup runs once, on first use, and yields null when no ancestor implements the
     * interface, so every call on it goes through ?..
     */
    val designWorkContainer by lazy {
        FragmentHelper.findAncestor(
            this@TagDetailSubFlowFragment,
            IDesignWorkContainer::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh is off here; the container's refresh is only finished from the
        // load-state collector below.
        viewBinding.smartRefreshLayout.setEnableRefresh(false)

        viewBinding.recyclerView.apply {
            layoutWaterfall(2)
            itemAnimator = null
            fitPad()
            // This comes after fitPad so that these paddings take effect: 5dp left and right, none
            // at the top or bottom.
            setPadding(5.toDp(), 0, 5.toDp(), 0)
        }

        viewBinding.loadingView.setBackgroundColor(0xFFF2F2F2.toInt())
        viewBinding.loadingView.setEmptyUIKit(object : HSEmptyKit() {
            override fun createView(context: Context?): View {
                val view = super.createView(context)
                // binding is filled in by super.createView, so the text can only be set after that
                // call.
                binding.text.setText(R.string.community_nocontent)
                return view
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            HSBus.busImpl.bus
                .filterIsInstance<HashTagPublishEvent>()
                .collect {
                    // Tabs other than New ignore the event and keep their loaded pages.
                    if (viewModel.tagDetailTabItemUiState.value.tabType == TagDetailTabType.New) {
                        pagingAdapter.refresh()
                    }
                }
        }

        // Finish the container's refresh once a refresh load is no longer in progress
        viewLifecycleOwner.lifecycleScope.launch {
            // Dropping repeats of the same refresh state means appends don't retrigger this. For
            // example, Loading then NotLoading fires once, and a later append with refresh still
            // NotLoading does not fire.
            pagingAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh != LoadState.Loading }
                .collect {
                    designWorkContainer?.finishRefresh()
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the two collectors above, this one stops when the view drops below STARTED
            // and restarts when it reaches STARTED again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pagingAdapter.collectLoadState(
                    {},
                    {},
                    {
                        designWorkContainer?.reset()
                    },
                    {
                        designWorkContainer?.reset()
                    }
                )
            }
        }
    }

}
