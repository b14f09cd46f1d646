/*
 * Shows a paged list of media boards for the user whose uid is stored in the fragment arguments,
 * and reports refresh progress to an IDesignWorkContainer found among its ancestor fragments.
 * onViewCreated sets up the list, then starts coroutines tied to the view lifecycle. One refreshes
 * the list on board-creation bus events; the others call finishRefresh or reset on the container
 * as load states change. For a uid that is not the current user, privateFun hides the list behind
 * a privacy empty view until a settings event sets collectCatalog to true.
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
import com.allemex.businessimpl.common.event.CreateMediaBoardUpdateEvent
import com.allemex.businessimpl.common.event.SettingMapChangeEvent
import com.allemex.businessimpl.common.ex.collectLoadState
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.allemex.businessimpl.common.view.HSLoadingView
import com.allemex.businessimpl.uikit.HSEmptyActionKit
import com.allemex.businessimpl.uikit.HSEmptyKit
import com.valrinor.hsdesigncore.bean.CollectCatalogueUiState
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.adapter.MediaBoardAdapter
import com.valrinor.hsprofile.model.FavMediaBoardListViewModel
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.widget.IDesignWorkContainer
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.fitPad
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
import com.taobao.hsresource.R as HsResourceR

class FavMediaBoardListFragment : BasePagingFragment<CollectCatalogueUiState>() {

    /**
     * The view model is scoped to this fragment's own store, and the arguments are passed as
     * default state, so its SavedStateHandle starts with the uid entry.
     */
    override val viewModel: FavMediaBoardListViewModel by createViewModelLazy(
        FavMediaBoardListViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { SavedStateViewModelFactory(null, this, arguments) }
    )

    override val pagingAdapter: MediaBoardAdapter by lazy {
        MediaBoardAdapter().apply {
            // The `as` cast throws if no IHSProfileApi is registered in ApiCenter, because null
            // cannot be cast to a non-null type.
            val iHSProfileApi = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
            isMySelf = iHSProfileApi.isMyself(arguments?.getString(UID_KEY))
        }
    }

    val designWorkContainer by lazy {
        // May be null when no ancestor implements the interface, so every call through it uses
        // `?.`.
        FragmentHelper.findAncestor(this, IDesignWorkContainer::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the list setup; for the current user it returns at once and changes nothing.
        privateFun()

        // Pull-to-refresh is off here; the container's own refresh is closed through finishRefresh
        // below.
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
        viewBinding.recyclerView.apply {
            itemAnimator = null
            fitPad()
            // setPadding overwrites any padding applied before it, leaving 20dp on the left and
            // right and none at the top and bottom.
            setPadding(20.toDp(), 0, 20.toDp(), 0)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each board-creation event calls silentRefresh, which waits until the fragment is
            // resumed and skips the reload unless the list is empty or at its top.
            HSBus.busImpl.bus.filterIsInstance<CreateMediaBoardUpdateEvent>().collectLatest {
                silentRefresh()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChangedBy passes only changes of the refresh state, and filter drops
            // Loading, so Loading followed by NotLoading calls finishRefresh once.
            pagingAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh != LoadState.Loading }
                .collect {
                    designWorkContainer?.finishRefresh()
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // stops, so reset is not called while in the background.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the last two callbacks act, and both reset the container; the first two do
                // nothing.
                pagingAdapter.collectLoadState(
                    {},
                    {},
                    { designWorkContainer?.reset() },
                    { designWorkContainer?.reset() }
                )
            }
        }

        val iHSProfileApi = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
        if (iHSProfileApi.isMyself(arguments?.getString(UID_KEY))) {
            // Only the current user gets an empty view with a button, which navigates to the
            // community tab.
            viewBinding.loadingView.setEmptyUIKit(
                HSEmptyActionKit(
                    -460552,
                    getString(R.string.common_collect_no_more_data),
                    getString(R.string.check_community)
                ).apply {
                    setOnBtnClickListener(View.OnClickListener {
                        Nav.from(context).toUri("designapp://m.designapp.example/index?tab=community")
                    })
                }
            )
        }
        submitDataCallBack = {
            pagingAdapter.itemCount
        }
    }

    /**
     * Sets up both loading views for another user's list; the list stays hidden until a
     * SettingMapChangeEvent arrives.
     */
    fun privateFun() {
        val iHSProfileApi = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
        if (iHSProfileApi.isMyself(arguments?.getString(UID_KEY))) return
        viewBinding.loadingView.setEmptyUIKit (object :HSEmptyKit() {
            override fun createView(context: Context?): View {
                return super.createView(context).also {
                    binding.text.setText(HsResourceR.string.app_privacy_default)
                }
            }
        })
        viewBinding.loadingViewV2.setEmptyUIKit (object :HSEmptyKit() {
            override fun createView(context: Context?): View {
                return super.createView(context).also {
                    binding.text.setText(HsResourceR.string.app_privacy_default)
                }
            }
        })
        // Puts loadingViewV2 straight into the EMPTY state, so the privacy text shows before any
        // event.
        viewBinding.loadingViewV2.setLoadType(HSLoadingView.EMPTY)

        viewBinding.recyclerView.visibility = View.GONE
        viewBinding.loadingViewV2.visibility = View.VISIBLE

        viewLifecycleOwner.lifecycleScope.launch {
            HSBus.busImpl.bus.filterIsInstance<SettingMapChangeEvent>().collectLatest {

                // If collectCatalog is true, the list is shown and the privacy view hidden; if
                // false, the reverse. Each event applies its own value.
                viewBinding.recyclerView.visibility =
                    if (it.collectCatalog) View.VISIBLE else View.GONE
                viewBinding.loadingViewV2.visibility =
                    if (it.collectCatalog) View.GONE else View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * 用户ID
         */
        private const val UID_KEY = "uid"

        @JvmStatic
        fun newInstance(uid: String): FavMediaBoardListFragment = FavMediaBoardListFragment().apply {
            arguments = Bundle().apply {
                putString(UID_KEY, uid)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun refresh() {
        // launchWhenResumed suspends until the view lifecycle is resumed, so the reload waits
        // while the fragment is paused.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            pagingAdapter.refresh()
        }
    }

    /**
     * 静默刷新
     */
    fun silentRefresh() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            if (canSilentRefresh()) {
                pagingAdapter.refresh()
            }
        }
    }

    /**
     * 列表为空或已滚动到顶部时才可静默刷新
     */
    fun canSilentRefresh(): Boolean {
        // An empty list has no scroll position to lose, so it can always be reloaded.
        if (pagingAdapter.itemCount == 0) return true
        // For ExpandStaggeredManager only the first span's position is checked. A layout manager
        // of any other type returns false.
        return when (val p = viewBinding.recyclerView.layoutManager) {
            null -> null
            is LinearLayoutManager -> p.findFirstVisibleItemPosition() == 0
            is ExpandStaggeredManager -> p.findFirstVisibleItemPositions(null)[0] == 0
            else -> false
        }.value
    }
}
