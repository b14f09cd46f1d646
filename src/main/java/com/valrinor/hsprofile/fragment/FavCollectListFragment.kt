/*
 * Shows a user's collected design items as a paged two-column waterfall list and reports its load
 * state to an enclosing design-work container. onViewCreated first calls privateFun, which hides
 * the list behind a privacy placeholder on another user's profile, and then sets up the list and
 * two load-state collectors that finish or reset the ancestor container. refresh and silentRefresh
 * hold a paging refresh until the view is resumed. silentRefresh refreshes only when the list is
 * empty or shows its first item. The "uid" and "catalogueId" arguments are supplied by
 * newInstance.
 */
package com.valrinor.hsprofile.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.ex.collectLoadState
import com.allemex.businessimpl.common.event.SettingMapChangeEvent
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.allemex.businessimpl.common.view.HSLoadingView
import com.allemex.businessimpl.uikit.HSEmptyActionKit
import com.allemex.businessimpl.uikit.HSEmptyKit
import com.valrinor.hsdesigncore.adapter.ChatCollectionAdapter
import com.valrinor.hsdesigncore.state.DesignItemUiState
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.model.FavCollectListViewModel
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
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class FavCollectListFragment : BasePagingFragment<DesignItemUiState>() {
    /**
     * The ViewModel lives in this fragment's own store, and the factory takes the fragment
     * arguments as default saved state, so the bundle from newInstance reaches the view model.
     */
    override val viewModel: FavCollectListViewModel by createViewModelLazy(
        FavCollectListViewModel::class,
        { viewModelStore },
        factoryProducer = { SavedStateViewModelFactory(null, this, this.arguments) }
    )

    override val pagingAdapter: ChatCollectionAdapter by lazy {
        ChatCollectionAdapter("design_collection")
    }

    /**
     * Found by searching the fragment's ancestors on first use; when none implements the interface
     * it is null and the finishRefresh and reset calls are skipped.
     */
    val designWorkContainer: IDesignWorkContainer? by lazy {
        FragmentHelper.findAncestor(
            this,
            IDesignWorkContainer::class.java
        )
    }

    override fun onResume() {
        super.onResume()
        viewModel.sourcePage = "collects"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the list setup: on another user's profile it returns with the list hidden
        // and the privacy placeholder visible.
        privateFun()
        // Pull-to-refresh is off here; the ancestor container is told when a refresh ends through
        // finishRefresh below.
        viewBinding.smartRefreshLayout.setEnableRefresh(false)

        viewBinding.recyclerView.apply {
            layoutWaterfall(2)
            itemAnimator = null
            fitPad()
            setPadding(5.toDp(), 0, 5.toDp(), 0)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only changes in the refresh state pass, so append updates are ignored; for refresh
            // states Loading, NotLoading, NotLoading the filter keeps one NotLoading, giving one
            // finishRefresh per finished or failed refresh.
            pagingAdapter.loadStateFlow.distinctUntilChangedBy {
                it.refresh
            }.filter {
                it.refresh != LoadState.Loading
            }.collect {
                designWorkContainer?.finishRefresh()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // stops, so the reset callbacks never run against a stopped view.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pagingAdapter.collectLoadState(
                    { },
                    { },
                    { designWorkContainer?.reset() },
                    { designWorkContainer?.reset() }
                )
            }
        }

        val api = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
        // For the profile owner the empty state becomes an action kit whose button opens the
        // community tab.
        if (api.isMyself(arguments?.getString("uid"))) {
            viewBinding.loadingView.setEmptyUIKit(
                HSEmptyActionKit(
                    0xFFF8F8F8.toInt(),
                    getString(R.string.check_community_new),
                    getString(R.string.check_community),
                ).apply {
                    setOnBtnClickListener {
                        Nav.from(context).toUri("app://m.app.example/index?tab=community")
                    }
                }
            )
        }
        viewModel.sourcePage = "collects"
        viewModel.trackExposureEvent()
    }

    fun privateFun() {
        val api = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
        val isMyself = api.isMyself(arguments?.getString("uid"))
        if (isMyself) {
            return
        }

        val hsEmptyKit = object : HSEmptyKit() {
            override fun createView(context: Context?): View {
                val view = super.createView(context)
                val tv = binding.text
                tv.setText(com.taobao.hsresource.R.string.app_privacy_default)
                return view
            }
        }
        viewBinding.loadingView.setEmptyUIKit(
            hsEmptyKit
        )

        val hsEmptyKit2 = object : HSEmptyKit() {
            override fun createView(context: Context?): View {
                val view = super.createView(context)
                val tv = binding.text
                tv.setText(com.taobao.hsresource.R.string.app_privacy_default)
                return view
            }
        }
        viewBinding.loadingViewV2.setEmptyUIKit(
            hsEmptyKit2
        )
        viewBinding.loadingViewV2.setLoadType(HSLoadingView.EMPTY)
        viewBinding.recyclerView.visibility = View.GONE
        viewBinding.loadingViewV2.visibility = View.VISIBLE

        viewLifecycleOwner.lifecycleScope.launch {
            // Only registered for other users' profiles; each settings event toggles the two
            // views, showing the list when likeImageText is true and the privacy placeholder
            // otherwise, and collectLatest drops a pending update when a newer event arrives.
            HSBus.busImpl.bus.filterIsInstance<SettingMapChangeEvent>().collectLatest {
                viewBinding.recyclerView.visibility =
                    if (it.likeImageText) View.VISIBLE else View.GONE
                viewBinding.loadingViewV2.visibility =
                    if (it.likeImageText) View.GONE else View.VISIBLE
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            uid: String,
            catalogueId: String?
        ): FavCollectListFragment {
            return FavCollectListFragment().apply {
                // catalogueId may be null; both values are read back through the arguments bundle.
                arguments = Bundle().apply {
                    putString("uid", uid)
                    putString("catalogueId", catalogueId)
                }
            }
        }
    }

    fun refresh() {
        // Must be called while the fragment has a view, since viewLifecycleOwner is read at once;
        // the block waits until the view is at least RESUMED, so a refresh requested in the
        // background runs on return.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            pagingAdapter.refresh()
        }
    }

    /**
     * Same deferral as refresh, but the canSilentRefresh check is made only once the view is
     * resumed, so a list scrolled away from its first item is not reloaded.
     */
    fun silentRefresh() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            if (canSilentRefresh()) {
                pagingAdapter.refresh()
            }
        }
    }

    fun canSilentRefresh(): Boolean {
        // An empty list can always be refreshed, whatever its scroll position.
        if (pagingAdapter.itemCount == 0) {
            return true
        }
        // True only when the first visible item is position 0; for the staggered manager only the
        // first span counts, so positions [0, 1] give true and [3, 2] give false, and any other
        // manager gives false.
        val isTop = viewBinding.recyclerView.layoutManager?.run {
            when (this) {
                is LinearLayoutManager -> {
                    this.findFirstVisibleItemPosition() == 0
                }
                is ExpandStaggeredManager -> {
                    this.findFirstVisibleItemPositions(null)[0] == 0
                }
                else -> false
            }
        }.value()
        return isTop
    }
}
