/*
 * Shows a user's design works as a paged list and, once the works run out, adds a feed of other
 * content below them. The work adapter, with a retry footer, and a feed title adapter are joined
 * in one ConcatAdapter given to the base class. The feed adapter is handed to the title adapter
 * only after the work view model reports no more pages and allows the feed. Work load states end
 * the parent container's refresh and reset it. The "source" argument picks app or web mode, the
 * empty text and what tapping the empty view opens.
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
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.allemex.businessimpl.common.ex.collectLoadState
import com.allemex.businessimpl.common.mvi.view.ConcatPagingFragment
import com.allemex.businessimpl.constants.SchemeConstants
import com.allemex.businessimpl.paging.HSLoadStateFooterAdapter
import com.valrinor.hsdesigncore.adapter.ChatCollectionAdapter
import com.valrinor.hsdesigncore.adapter.FeedListTitleAdapter
import com.valrinor.hsdesigncore.view.FeedListViewModel
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.adapter.UserDesignWorkPagingAdapter
import com.valrinor.hsprofile.model.ProfileDesignWorkViewModelKt
import com.valrinor.hsprofile.state.UserDesignItemUiState
import com.valrinor.hsprofile.utils.MyProfileGuider
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.widget.IDesignWorkContainer
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.fitPad
import com.talvario.android.common.isPad
import com.talvario.android.common.openBrowser
import com.talvario.android.common.toDp
import com.talvario.android.common.value
import com.talvario.android.widget.ExpandStaggeredManager
import com.talvario.android.widget.autoPlay
import com.valrinor.video.HSVideoListView
import com.talvario.base.utils.ActivityHelper
import com.talvario.base.utils.FragmentHelper
import com.talvario.commonview.CommonWidgetManager
import com.talvario.commonview.interf.IEmptyUIKit
import com.taobao.android.nav.Nav
import java.util.ArrayList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class UserDesignListFragment :
    ConcatPagingFragment<UserDesignItemUiState>() {

    companion object {
        /**
         * Every lazy member below reads these argument keys, so the bundle must be set before the
         * fragment is used; videoScene is always stored as false here.
         */
        fun newInstance(uid: String, source: ArrayList<Int>): UserDesignListFragment {
            val bundle = Bundle()
            bundle.putString("uid", uid)
            bundle.putIntegerArrayList("source", source)
            bundle.putBoolean("videoScene", false)
            val fragment = UserDesignListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // View models are scoped to this fragment and created with its arguments as saved state defaults
    override val viewModel: ProfileDesignWorkViewModelKt by createViewModelLazy(
        ProfileDesignWorkViewModelKt::class,
        { this.viewModelStore },
        { SavedStateViewModelFactory(null, this, this.arguments) }
    )
    /**
     * Shares the fragment's store and argument defaults with viewModel; its pagingFlow fills
     * feedAdapter.
     */
    val feedViewModel: FeedListViewModel by createViewModelLazy(
        FeedListViewModel::class,
        { this.viewModelStore },
        { SavedStateViewModelFactory(null, this, this.arguments) }
    )

    override fun pagingAdapterSubmitData(size: Int) {

    }
    /**
     * Set once by submitFeedInfoList so the hasMoreFlow collector hands the feed to the title
     * adapter at most once per fragment instance.
     */
    private var feedDataInit = false
    val feedAdapter: ChatCollectionAdapter by lazy {
        ChatCollectionAdapter(
            sourcePage = "hashtag"
        )
    }
    private val feedListTitleAdapter = FeedListTitleAdapter("profile_other")

    /**
     * A missing source list becomes empty; the uid is read through a lambda at each use, never
     * captured at creation.
     */
    override val pagingAdapter: UserDesignWorkPagingAdapter by lazy {
        val source = arguments?.getIntegerArrayList("source") ?: listOf()
        UserDesignWorkPagingAdapter(source, isApp(), { arguments?.getString("uid").orEmpty() })
    }

    /**
     * Order fixes what is drawn: works, then their load footer, then the feed title; the footer's
     * retry calls retry on the work adapter.
     */
    override val concatAdapter: ConcatAdapter by lazy {
        ConcatAdapter(
            pagingAdapter.withLoadStateFooter(HSLoadStateFooterAdapter {
                pagingAdapter.retry()
            }),
            feedListTitleAdapter
        )
    }

    /**
     * Looked up once on first access and null when no ancestor implements the interface, so every
     * use goes through a null check.
     */
    val designWorkContainer: IDesignWorkContainer? by lazy {
        FragmentHelper.findAncestor(this@UserDesignListFragment, IDesignWorkContainer::class.java)
    }
    /**
     * False only when the source list is exactly [2]: [2] gives false, while [1, 2] and an empty
     * list give true.
     */
    fun isApp() = (arguments?.getIntegerArrayList("source")
       ?: listOf<Int>()).let {
       !(it.size == 1 && it[0] == 2)
   }

    /**
     * True for more than one source, so [1, 2] gives true and [2] gives false.
     */
    fun isAll(): Boolean = (arguments?.getIntegerArrayList("source")
        ?: listOf<Int>()).size > 1

    /**
     * Only the current user's own profile gets a title; the all-sources title wins over the app
     * title, and a [2] source list gets an empty string.
     */
    val emptyTitle: String
        get() {
            val isMySelf =
                (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(arguments?.getString("uid"))
            if (isMySelf) {
                if (isAll()) {
                    return getString(R.string.profile_main_design_work_empty_title)
                } else if (isApp()) {
                    return getString(R.string.profile_app_design_work_empty_title)
                }
            }
            return ""
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = viewBinding.recyclerView
        recyclerView.fitPad()
        // Item videos are paused through the pause callback, while the start callback does
        // nothing.
        recyclerView.autoPlay<HSVideoListView>(R.id.videoView, onStart = {
        }, onPause = {
            it?.pause()
        })
        recyclerView.setPadding(0, 5.toDp(), 0, 0)
        // Finish the container's refresh once a refresh load has completed
        viewLifecycleOwner.lifecycleScope.launch {
            // Only changes of the refresh state pass, and Loading is dropped, so finishRefresh
            // runs after a refresh ends with NotLoading or with Error.
            pagingAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh != LoadState.Loading }
                .collect {
                    designWorkContainer?.finishRefresh()
                }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
          // Layout changes from the profile content ancestor reach the adapter only on phones; on
          // a pad layoutType is left unchanged.
          FragmentHelper.findAncestor(this@UserDesignListFragment, ProfileContentFragment::class.java)?.layoutChangeFlow?.collectLatest {
              if (!isPad()) {
                  pagingAdapter.layoutType = it
              }
          }
        }
        // Pull-to-refresh is off; refresh() and silentRefresh() start reloads instead.
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
        val loadingView = viewBinding.loadingView
        // The container builds the empty view, told whether this is web mode; with no container
        // the common empty view is used.
        val designWorkEmptyUIKit =  designWorkContainer?.getDesignWorkEmptyUIKit(!isApp(), emptyTitle, "") ?: CommonWidgetManager.getEmptyUIKit()
        loadingView.setEmptyUIKit(designWorkEmptyUIKit as IEmptyUIKit)
        // Runs only while attached to an activity: web mode opens the web URL in a browser, app
        // mode navigates from the current activity.
        loadingView.setEmptyListener {
            activity?.let {
                if (!isApp()) {
                    val url = SchemeConstants.getWebUrl()
                    openBrowser(
                        url,
                        it
                    )
                } else {
                    Nav.from(ActivityHelper.getCurrentActivity()).toUri("appscheme://m.design-app.example/desginAiCopilot")
                }
            }
        }
        loadingView.setBackgroundColor(Color.parseColor("#00000000"))
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Of the four callbacks, the first does nothing, the second runs the profile guide
                // check and the last two both reset the container; collection restarts each time
                // the view reaches STARTED.
                pagingAdapter.collectLoadState({
                }, {
                    MyProfileGuider.getInstance().check()
                }, {
                    designWorkContainer?.reset()
                }, {
                    designWorkContainer?.reset()
                })
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Pages go to feedAdapter at once, but they show only after submitFeedInfoList has
                // given that adapter to the title adapter.
                feedViewModel.pagingFlow.collectLatest {
                    feedAdapter.submitData(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Not tied to STARTED, so this collects for the whole view lifetime.
            viewModel.hasMoreFlow.collect {
                if (!it && !feedDataInit && viewModel.canLoadFeedList()) {
                    submitFeedInfoList()
                }
            }
        }
    }

    fun submitFeedInfoList() {
        // The flag is set before submitting so that later hasMoreFlow emissions skip this call.
        feedDataInit = true
        feedListTitleAdapter.submitFeedInfoList(feedAdapter, viewBinding.recyclerView)
    }

    fun refresh() {
        // Waits until the view is at least STARTED; calling this before the view exists throws,
        // because viewLifecycleOwner is then unavailable.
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

    // A silent refresh is allowed when the list is empty or scrolled to the top
    fun canSilentRefresh(): Boolean {
        var canRefresh = true
        // An empty list may always refresh silently.
        if (pagingAdapter.itemCount != 0) {
            val firstVisible = viewBinding
                .recyclerView.layoutManager?.let {
                    // A staggered manager counts only its first span, so positions [0, 1] allow a
                    // refresh and [3, 2] do not; any other manager gives false.
                    if (it is LinearLayoutManager) {
                        it.findFirstVisibleItemPosition() == 0
                    } else {
                        it is ExpandStaggeredManager && it.findFirstVisibleItemPositions(null)[0] == 0
                    }
                }
            canRefresh = firstVisible.value()
        }
        return canRefresh
    }


}
