/*
 * Shows one sub-tab's paged community feed in a RecyclerView, using a view model that is shared
 * with the enclosing CommunityPagerItemFragment when there is one. onViewCreated sets up the list
 * and the loading view, which is bound to the paging load states. It then starts three coroutines
 * on the view lifecycle: one reacts to flow type changes, one finishes the container's refresh
 * once a refresh settles, and one forwards page updates to the container. The container is an
 * ancestor implementing ICommunitySubFlowContainer, looked up lazily.
 */
package com.valrinor.hscommunity.mvi.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.allemex.businessimpl.common.ex.LoadingShowStrategy
import com.allemex.businessimpl.common.ex.bindToPagingLoadStates
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.valrinor.hscommunity.R
import com.valrinor.hscommunity.mvi.view.adapter.CommunityFlowAdapter
import com.valrinor.hscommunity.mvi.view.state.CommunityFlowType
import com.valrinor.hscommunity.mvi.view.state.CommunitySubTabItemUiState
import com.valrinor.hscommunity.uikit.CommunityFilterResultEmptyKit
import com.valrinor.hscommunity.uikit.CommunityToFollowUIKit
import com.valrinor.hsdesigncore.state.DesignItemUiState
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.fitPad
import com.talvario.android.common.toDp
import com.talvario.android.widget.autoPlay
import com.talvario.base.features.IRefreshable
import com.talvario.base.utils.FragmentHelper
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class CommunitySubFlowFragment : BasePagingFragment<DesignItemUiState>(), IRefreshable {

    companion object {
        const val KEY_USER_STATE = "__COMMUNITY_SUBTAB_UISTATE"

        fun newInstance(subTabItemUiState: CommunitySubTabItemUiState) =
            CommunitySubFlowFragment().apply {
                arguments = Bundle().apply {
                    // The state is stored under KEY_USER_STATE, and these arguments become the
                    // SavedStateViewModelFactory defaults, so the view model can read it from its
                    // SavedStateHandle.
                    putSerializable(KEY_USER_STATE, subTabItemUiState)
                }
            }
    }


    // Shares the view model with the parent pager item when there is one
    override val viewModel: CommunitySubFlowViewModel by createViewModelLazy(
        CommunitySubFlowViewModel::class,
        {
            // If the parent is a CommunityPagerItemFragment, the view model lives in that parent's
            // store and keeps its state across this fragment's recreation; otherwise this fragment
            // owns it.
            val owner: ViewModelStoreOwner =
                (parentFragment as? CommunityPagerItemFragment) ?: this@CommunitySubFlowFragment
            owner.viewModelStore
        },
        { SavedStateViewModelFactory(null, this@CommunitySubFlowFragment, arguments) }
    )
    override val pagingAdapter: CommunityFlowAdapter by lazy {
        CommunityFlowAdapter()
    }


    /**
     * This is null when no ancestor implements the interface, and the ?. calls below are then
     * skipped.
     */
    val communityFlowContainer: ICommunitySubFlowContainer? by lazy {
        FragmentHelper.findAncestor(this, ICommunitySubFlowContainer::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh is disabled on this page
        viewBinding.smartRefreshLayout.setEnableRefresh(false)

        // RecyclerView setup
        viewBinding.recyclerView.run {
            itemAnimator = null
            clipToPadding = false
            // With clipToPadding off, the last 72dp of padding lets the final item scroll clear of
            // the bottom while rows still draw into that area.
            setPadding(0, 0, 0, 72.toDp())
            fitPad()

            // For views with id video_view, autoPlay receives an empty first callback and a second
            // one that pauses the video; videoView may be null, hence the ?.
            autoPlay<com.valrinor.video.HSVideoView>(R.id.video_view, { }, { videoView ->
                videoView?.pause()
            })
        }

        // Loading view setup
        viewBinding.loadingView.run {
            setBackgroundColor(0xFFF2F2F2.toInt())
            bindToPagingLoadStates(
                viewLifecycleOwner.lifecycleScope,
                pagingAdapter,
                LoadingShowStrategy.WhenNotCache
            )
        }

        // Observe UI state changes to update UI accordingly
        viewLifecycleOwner.lifecycleScope.launch {
            // Keying on flowType makes each branch run once per distinct type, not on every state
            // emission, so empty kits and listeners aren't reset for unrelated state changes.
            viewModel.uiStateFlow.distinctUntilChangedBy {
                it.flowType
            }.collect {
                when (it.flowType) {
                    CommunityFlowType.Feature -> {
                        viewBinding.loadingView.run {
                            setEmptyUIKit(CommunityFilterResultEmptyKit())
                            setEmptyListener {
                                viewModel.resetFilter()
                            }
                        }
                    }

                    CommunityFlowType.Follow -> {
                        viewBinding.loadingView.run {
                            setEmptyUIKit(CommunityToFollowUIKit())
                        }
                        // This is a separate launch because collect suspends, and the outer
                        // collector must keep receiving flow type changes.
                        viewLifecycleOwner.lifecycleScope.launch {
                            // The hard cast throws if apiMap has no IHSProfileApi entry.
                            val api = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
                            api.followListChangeEvent(viewLifecycleOwner).collect {
                                pagingAdapter.refresh()
                            }
                        }
                    }

                    else -> {}
                }
            }
        }

        // Scroll to top and finish the container's refresh once a refresh is no longer loading
        viewLifecycleOwner.lifecycleScope.launch {
            // For a sequence of NotLoading, then Loading, then NotLoading, the Loading value is
            // filtered out. Each settled refresh, including the first emission and Error states,
            // therefore scrolls to position 0 and calls finishRefresh.
            pagingAdapter.loadStateFlow.distinctUntilChangedBy {
                it.refresh
            }.filter {
                it.refresh != LoadState.Loading
            }.collect {
                viewBinding.recyclerView.scrollToPosition(0)
                communityFlowContainer?.finishRefresh()
            }
        }

        // Notify container when data is updated
        viewLifecycleOwner.lifecycleScope.launch {
            // This emits after pages are presented, including appended pages, not only after
            // refreshes.
            pagingAdapter.onPagesUpdatedFlow.collect {
                communityFlowContainer?.onSubFlowUpdate()
            }
        }
    }

    override fun scrollToTop() {
        viewBinding.recyclerView.scrollToPosition(0)
    }

    override fun refresh() {
        // The reload goes through the adapter, so the load-state collector above then scrolls to
        // the top and finishes the container's refresh.
        pagingAdapter.refresh()
    }
}
