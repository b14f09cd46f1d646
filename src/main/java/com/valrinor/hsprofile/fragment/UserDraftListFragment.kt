/*
 * Shows a user's drafts as a paged list and keeps an IDesignWorkContainer found among its ancestor
 * fragments in step with loading. On view creation it pauses autoplaying videos, calls
 * finishRefresh on the container whenever a refresh stops loading, and applies layout changes from
 * an ancestor ProfileContentFragment on non-pad devices. It also sets up the empty view and reacts
 * to load states. The uid passed to newInstance is stored in the arguments and read by the
 * adapter. refresh and silentRefresh run only once the view lifecycle is started, and
 * silentRefresh also needs canSilentRefresh.
 */
package com.valrinor.hsprofile.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.allemex.businessimpl.common.ex.collectLoadState
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.valrinor.hsdesignapi.IHSDesignRoomApi
import com.valrinor.hsdesignapi.model.DesignFunctionSelectorUtParams
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.adapter.DraftListPagingAdapter
import com.valrinor.hsprofile.model.DraftListViewModelKt
import com.valrinor.hsprofile.state.UserDesignItemUiState
import com.valrinor.hsprofile.utils.MyProfileGuider
import com.valrinor.hsprofileapi.widget.IDesignWorkContainer
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.fitPad
import com.talvario.android.common.isPad
import com.talvario.android.common.value
import com.talvario.android.widget.ExpandStaggeredManager
import com.talvario.android.widget.autoPlay
import com.valrinor.video.HSVideoListView
import com.talvario.base.utils.FragmentHelper
import com.talvario.commonview.CommonWidgetManager
import com.talvario.commonview.interf.IEmptyUIKit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class UserDraftListFragment : BasePagingFragment<UserDesignItemUiState>() {
    companion object {
        fun newInstance(uid: String): UserDraftListFragment {
            val bundle = Bundle().apply {
                // The "uid" key must match the key that pagingAdapter reads back.
                putString("uid", uid)
            }
            val fragment = UserDraftListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // ViewModel scoped to this fragment, created with a saved-state factory seeded by the arguments
    override val viewModel: DraftListViewModelKt by createViewModelLazy(
        DraftListViewModelKt::class,
        { viewModelStore },
        { SavedStateViewModelFactory(null, this, arguments) }
    )

    /**
     * The lambda reads the arguments on each call instead of capturing them once, and gives an
     * empty string when arguments or uid are missing.
     */
    override val pagingAdapter: DraftListPagingAdapter by lazy {
        DraftListPagingAdapter {
            arguments?.getString("uid").orEmpty()
        }
    }
    /**
     * The lookup runs on first access only and its result is cached, including null when no
     * ancestor implements the interface.
     */
    val designWorkContainer: IDesignWorkContainer? by lazy {
        FragmentHelper.findAncestor(this, IDesignWorkContainer::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding.recyclerView) {
            fitPad()
            // Nothing happens when a video starts; when it pauses, the videoView found by id is
            // paused if present.
            autoPlay<HSVideoListView>(R.id.videoView, onStart = {}, onPause = {
                it?.pause()
            })
        }
        viewLifecycleOwner.lifecycleScope.launch {
            pagingAdapter.loadStateFlow
                .distinctUntilChangedBy {
                    it.refresh
                }
                .filter {
                    it.refresh != LoadState.Loading
                }
                .collect {
                    designWorkContainer?.finishRefresh()
                }
        }
        // launchWhenStarted suspends this block while the view lifecycle is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            FragmentHelper.findAncestor(
                this@UserDraftListFragment,
                ProfileContentFragment::class.java
            )?.layoutChangeFlow?.collectLatest {
                // On a pad the adapter keeps its current layoutType and ignores these emissions.
                if (!isPad()) {
                    pagingAdapter.layoutType = it
                }
            }
        }
        viewBinding.smartRefreshLayout.setEnableRefresh(true)
        viewBinding.loadingView.run {
            setBackgroundColor(Color.WHITE)
            // The container's empty kit is used when available; otherwise the common empty kit is
            // used.
            val emptyUIKit = designWorkContainer?.getDesignWorkEmptyUIKit(
                false,
                getString(R.string.profile_main_design_work_empty_title),
                getString(R.string.profile_main_design_work_empty_action)
            ) ?: CommonWidgetManager.getEmptyUIKit()
            setEmptyUIKit(emptyUIKit as IEmptyUIKit)
            // The empty action needs an attached activity; without one the tap does nothing.
            setEmptyListener {
                activity?.apply {
                    (ApiCenter.apiMap[IHSDesignRoomApi::class.java] as IHSDesignRoomApi)
                        .getRoomListNavController(this)
                        .navFunctionAggregation(DesignFunctionSelectorUtParams("profile"))
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Load-state collection is cancelled when the view falls below STARTED and restarts
            // when it returns.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pagingAdapter.collectLoadState(
                    onLoading = {},
                    onNotLoading = {
                        MyProfileGuider.getInstance().check()
                    },
                    onError = {
                        designWorkContainer?.reset()
                    },
                    onEmpty = {
                        designWorkContainer?.reset()
                    }
                )
            }
        }
    }

    fun refresh() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            pagingAdapter.refresh()
        }
    }

    fun silentRefresh() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            if (canSilentRefresh()) {
                pagingAdapter.refresh()
            }
        }
    }

    // A silent refresh is allowed only when the list is empty or scrolled to the top
    fun canSilentRefresh(): Boolean {
        // A non-empty list is allowed only when its first visible position is 0.
        if (pagingAdapter.itemCount != 0) {
            return when (val layoutManager = viewBinding.recyclerView.layoutManager) {
                is LinearLayoutManager -> {
                    layoutManager.findFirstVisibleItemPosition() == 0
                }
                is ExpandStaggeredManager -> {
                    // Only the first span is checked; positions [0, 1] allow a refresh, while [2,
                    // 3] do not.
                    layoutManager.findFirstVisibleItemPositions(
                        null
                    )[0] == 0
                }
                null -> null
                else -> {
                    false
                }
            }.value()
        } else {
            // An empty list can always be refreshed silently.
            return true
        }
    }
}
