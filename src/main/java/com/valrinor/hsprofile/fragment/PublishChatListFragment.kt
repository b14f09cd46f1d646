/*
 * Shows a user's published notes as a two-column paging list and reports refresh progress to a
 * container found among the fragment's ancestors. onViewCreated lays out the list, then starts two
 * collectors on the adapter's load states: one ends the container's refresh when a refresh stops
 * loading, the other resets the container from two of collectLoadState's callbacks. On the current
 * user's own profile, the empty view gets a button that opens the publish page. refresh and
 * silentRefresh wait until the view is resumed, and silentRefresh reloads only when the list is
 * empty or scrolled to its first item.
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
import com.allemex.businessimpl.uikit.HSEmptyActionKit
import com.valrinor.hsdesigncore.bean.PublishChatUiState
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.adapter.PublishChatListAdapter
import com.valrinor.hsprofile.model.PublishChatListViewModel
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.widget.IDesignWorkContainer
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.fitPad
import com.talvario.android.common.layoutWaterfall
import com.talvario.android.common.toDp
import com.talvario.android.common.value
import com.talvario.android.widget.ExpandStaggeredManager
import com.talvario.base.utils.FragmentHelper
import com.taobao.android.nav.Nav
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * 发表内容列表
 */
class PublishChatListFragment :
        BasePagingFragment<PublishChatUiState>() {

    /**
     * The factory gets the fragment arguments as defaults, so the view model's saved state starts
     * with them, such as "uid".
     */
    override val viewModel: PublishChatListViewModel by createViewModelLazy(
        PublishChatListViewModel::class,
        { this.viewModelStore },
        { SavedStateViewModelFactory(null, this, arguments) }
    )

    override val pagingAdapter: PublishChatListAdapter by lazy {
        PublishChatListAdapter(PublishChatListAdapter.STYLE_NOTES)
    }

    /**
     * Null when no ancestor implements IDesignWorkContainer, so every call on it uses ?. and does
     * nothing then.
     */
    val designWorkContainer by lazy {
        FragmentHelper.findAncestor(
            this,
            IDesignWorkContainer::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh on this layout is off, so the refresh signals this fragment sends go
        // only to designWorkContainer.
        viewBinding.smartRefreshLayout.setEnableRefresh(false)

        viewBinding.recyclerView.run {
            layoutWaterfall(2)
            itemAnimator = null
            fitPad()
            setPadding(5.toDp(), 0, 5.toDp(), 20.toDp())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only changes in the refresh state pass, and Loading is dropped. A Loading to
            // NotLoading step therefore calls finishRefresh once, while later append changes with
            // refresh still NotLoading are skipped.
            pagingAdapter.loadStateFlow.distinctUntilChangedBy {
                it.refresh
            }.filter {
                it.refresh != LoadState.Loading
            }.collect {
                designWorkContainer?.finishRefresh()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on each return
            // to STARTED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pagingAdapter.collectLoadState({}, {}, {
                    designWorkContainer?.reset()
                }, {
                    designWorkContainer?.reset()
                })
            }
        }

        setBgColor(Color.WHITE)
        val userId = arguments?.getString("uid")
        // userId may be null when the arguments have no "uid".
        if ((ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(userId)) {
            viewBinding.loadingView.setEmptyUIKit(
                HSEmptyActionKit(
                    0xFFF8F8F8.toInt(),
                    getString(R.string.post_contribute_empty), getString(R.string.profile_story_empty_action)
                ).apply {
                    setOnBtnClickListener {
                        Nav.from(context)
                            .toUri("talvario://m.talvario.com/chatPublish")
                    }
                })
        }
        // Set before the exposure event is tracked, and set again in onResume.
        viewModel.sourcePage = "notes"
        viewModel.trackExposureEvent()
        // Lets the view model trigger an adapter refresh.
        viewModel.refreshCallBack = {
            pagingAdapter.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.sourcePage = "notes"
    }

    fun refresh() {
        // Suspends until the view lifecycle is resumed, so a request made while paused runs on
        // return.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            pagingAdapter.refresh()
        }
    }

    /**
     * 仅在列表为空或已滚动到顶部时刷新
     */
    fun silentRefresh() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            if (canSilentRefresh()) {
                pagingAdapter.refresh()
            }
        }
    }

    /**
     * An empty adapter returns true. Otherwise the first visible position must be 0, taken from
     * the first span for ExpandStaggeredManager. Any other layout manager gives false, and a null
     * one leaves scrollTop null for value().
     */
    fun canSilentRefresh(): Boolean {
        if (pagingAdapter.itemCount == 0) {
            return true
        }
        val recyclerView = viewBinding.recyclerView
        val scrollTop = recyclerView.layoutManager?.let {
            if (it is LinearLayoutManager) {
                it.findFirstVisibleItemPosition() == 0
            } else {
                it is ExpandStaggeredManager && (it.findFirstVisibleItemPositions(null)[0]) == 0
            }
        }
        return scrollTop.value()
    }

    companion object
}
