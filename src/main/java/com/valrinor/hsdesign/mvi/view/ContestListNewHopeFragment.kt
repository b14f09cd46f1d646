package com.valrinor.hsdesign.mvi.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.allemex.businessimpl.common.ex.LoadingShowStrategy
import com.allemex.businessimpl.common.ex.bindToPagingLoadStates
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.hsdesign.mvi.view.adapter.ContestNewHopeAdapter
import com.valrinor.hsdesign.mvi.view.viewmodel.ContestListViewModel
import com.valrinor.hsdesign.widget.ContestFilterResultEmptyKit
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.layoutWaterfall
import com.talvario.android.common.toDp
import com.talvario.base.utils.FragmentHelper
import com.talvario.base.features.IRefreshContainer
import com.talvario.utils.NavUtils
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Paged, two-column waterfall list of ContestInfoModel items whose refresh indicator belongs to an
 * ancestor IRefreshContainer rather than to this fragment.
 */
class ContestListNewHopeFragment : BasePagingFragment<ContestInfoModel>() {

    // Shared with the parent fragment, created through a saved-state factory.
    override val viewModel: ContestListViewModel by createViewModelLazy(
        ContestListViewModel::class,
        { requireParentFragment().viewModelStore },
        { SavedStateViewModelFactory(null, this, arguments) }
    )

    /**
     * newInstance sets no arguments, so a fragment created through it reads mode 0 in
     * onViewCreated.
     */
    companion object {
        @JvmStatic
        fun newInstance() = ContestListNewHopeFragment()
    }

    /**
     * Both item callbacks open contestDetail with the item's id and mode; the first also sends a
     * "challenge_click" event carrying the current profile uid.
     */
    override val pagingAdapter = ContestNewHopeAdapter({
        // The context check makes each callback do nothing while the fragment is detached.
        context?.let { context ->
            AnalyticsUtils.getInstance().trackClickEvent(
                "design_main", "challenge_click",
                mapOf("member_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid)
            )
            NavUtils.nav(context, "designapp://m.design.example/contestDetail", "contestId", it.id,
                "__KEY_CONTEST_MODE", it.mode.toString())
        }
    }, {
        context?.let { context ->
            NavUtils.nav(context, "designapp://m.design.example/contestDetail", "contestId", it.id,
                "__KEY_CONTEST_MODE", it.mode.toString())
        }
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment's own pull-to-refresh is off; refresh feedback is finished on the ancestor
        // container instead (see the collector below).
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
        viewBinding.recyclerView.apply {
            // The mode defaults to 0 both when arguments are null and when the key is absent.
            val mode = arguments?.getInt("__KEY_CONTEST_MODE", 0) ?: 0
            setPadding(toDp(10), 0, toDp(10), 0)

            // The mode is written into the view model that is shared with the parent fragment.
            viewModel.mode = mode
            layoutWaterfall(2)
            // Removing the item animator stops RecyclerView from animating item changes in the
            // staggered grid.
            setItemAnimator(null)
        }

        viewBinding.loadingView.apply {
            setBackgroundColor(0xFFF2F2F2.toInt())
            bindToPagingLoadStates(viewLifecycleOwner.lifecycleScope, pagingAdapter, LoadingShowStrategy.WhenNotCache)
            setEmptyUIKit(ContestFilterResultEmptyKit())
            // Tapping the empty view resets the filter on the shared view model.
            setEmptyListener { viewModel.resetFilter() }
        }

        // Stop the parent's refresh indicator once a refresh has settled.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only a change in the refresh state passes, and Loading is dropped, so Loading
            // followed by NotLoading or Error finishes the ancestor's refresh exactly once.
            pagingAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { loadStates -> loadStates.refresh != LoadState.Loading }
                .collect {
                    // If no ancestor implements IRefreshContainer, the safe call makes this a
                    // no-op.
                    FragmentHelper.findAncestor(this@ContestListNewHopeFragment, IRefreshContainer::class.java)?.finishRefresh()
                }
        }
    }

    fun scrollToPosition(position: Int) {
        // The scroll runs in a coroutine on the fragment's lifecycleScope, not on the view
        // lifecycle scope.
        lifecycleScope.launch {
            viewBinding.recyclerView.scrollToPosition(position)
        }
    }
}
