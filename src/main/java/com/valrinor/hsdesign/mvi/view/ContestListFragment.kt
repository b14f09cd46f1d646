/*
 * Shows a paged list of contests inside a parent fragment, sharing a view model scoped to that
 * parent. newInstance stores a mode and a design id in the arguments, which onViewCreated and the
 * adapter's second callback read back. The first callback opens a contest's detail screen. The
 * second contributes the design to a mode 3 contest and then exits the contest list navigation, or
 * opens the detail screen for any other mode. Paging load states drive the loading view and tell
 * an ancestor refresh container to stop refreshing.
 */
package com.valrinor.hsdesign.mvi.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.talvario.android.common.savedStateViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.allemex.businessimpl.common.ex.LoadingShowStrategy
import com.allemex.businessimpl.common.ex.bindToPagingLoadStates
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.hsdesign.mvi.view.adapter.ContestAdapter
import com.valrinor.hsdesign.mvi.view.viewmodel.ContestListViewModel
import com.valrinor.hsdesign.widget.ContestFilterResultEmptyKit
import com.valrinor.hsdesignapi.IHSDesignContestApi
import com.valrinor.hstoolapi.IHSToolApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.fitPad
import com.talvario.android.common.toDp
import com.talvario.base.features.IRefreshContainer
import com.talvario.base.utils.ActivityHelper
import com.talvario.base.utils.FragmentHelper
import com.talvario.utils.NavUtils
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class ContestListFragment : BasePagingFragment<ContestInfoModel>() {
    /**
     * The view model belongs to the parent fragment, so fragments under the same parent share one
     * instance, and this fragment must be attached to a parent fragment.
     */
    override val viewModel by savedStateViewModels<ContestListViewModel>(ownerProducer = {
        requireParentFragment()
    })
    override val pagingAdapter = ContestAdapter({
        if (context != null) {
            NavUtils.nav(
                requireContext(), "app://m.example/contestDetail",
                "contestId", it.id,
                "__KEY_CONTEST_MODE", it.mode.toString()
            )
        }
    }, {
        if (it.mode == 3) {
            viewLifecycleOwner.lifecycleScope.launch {
                // A missing or empty design id ends the coroutine before anything is contributed
                // or exited.
                val designId = arguments?.getString("__KEY_DESIGN_ID", "") ?: ""
                if (TextUtils.isEmpty(designId))
                    return@launch
                (ApiCenter.apiMap[IHSToolApi::class.java] as IHSToolApi)
                    .contributeContest(designId, it.id, 2)
                // If there is no current activity, the contribution has already been sent and only
                // the exit is skipped.
                val currentActivity = ActivityHelper.getCurrentActivity() ?: return@launch
                ApiCenter.get(IHSDesignContestApi::class.java)
                    .getContestListNavController(currentActivity as FragmentActivity)
                    .navExit()
            }
        } else if (context != null) {
            NavUtils.nav(
                context!!, "app://m.example/contestDetail",
                "contestId", it.id,
                "__KEY_CONTEST_MODE", it.mode.toString()
            )
        }
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
        val recycler = viewBinding.recyclerView
        val mode = arguments?.getInt("__KEY_CONTEST_MODE", 0) ?: 0
        // Mode 0 is also the value used when no arguments exist, so that case gets the 72 dp
        // bottom padding too.
        if (mode == 0)
            recycler.setPadding(0, 0, 0, 72.toDp())
        viewModel.mode = mode
        recycler.fitPad()
        recycler.itemAnimator = null
        viewBinding.loadingView.setBackgroundColor(0xFFF2F2F2.toInt())
        viewBinding.loadingView.bindToPagingLoadStates(
            viewLifecycleOwner.lifecycleScope, pagingAdapter, LoadingShowStrategy.WhenNotCache
        )
        viewBinding.loadingView.emptyUIKit = ContestFilterResultEmptyKit()
        // On the filtered-empty state, this resets the view model's filter.
        viewBinding.loadingView.setEmptyListener {
            viewModel.resetFilter()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChangedBy drops emissions where only append or prepend changed. The
            // filter then skips Loading, so finishRefresh runs once each time a refresh settles.
            // For example, Loading then NotLoading calls it once, and later append updates with
            // refresh still NotLoading do not call it.
            pagingAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh != LoadState.Loading }
                .collect {
                    FragmentHelper.findAncestor(this@ContestListFragment, IRefreshContainer::class.java)
                        ?.finishRefresh()
                }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(mode: Int, designId: String) =
            ContestListFragment().apply {
                arguments = Bundle().apply {
                    putInt("__KEY_CONTEST_MODE", mode)
                    putString("__KEY_DESIGN_ID", designId)
                }
            }
    }

    fun scrollToPosition(position: Int) {
        // The scroll waits until the fragment is started, so a call made before its view exists is
        // deferred rather than lost.
        lifecycleScope.launchWhenStarted {
            viewBinding.recyclerView.scrollToPosition(position)
        }
    }

    fun findViewForAdapterPosition(position: Int): View? {
        // Returns null before the view exists or after it is destroyed. It also returns null when
        // no laid-out holder is at that position.
        if (view == null) return null
        return viewBinding.recyclerView.findViewHolderForAdapterPosition(position)?.itemView
    }
}
