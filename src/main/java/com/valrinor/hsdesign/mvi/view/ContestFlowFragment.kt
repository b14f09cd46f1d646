/*
 * Shows a paged feed of design items for one contest tab, on top of the shared paging fragment
 * base. The tab state travels in the fragment arguments and reaches the view model through a
 * saved-state factory. A bus event for a successful contribution reloads the feed. Videos in the
 * list auto-play, and switchLayout swaps between linear and waterfall layouts.
 */
package com.valrinor.hsdesign.mvi.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.valrinor.hsdesign.model.ContributeSuccessEvent
import com.valrinor.hsdesign.mvi.view.state.ContestTabItemUiState
import com.valrinor.hsdesign.mvi.view.viewmodel.ContestFlowViewModel
import com.valrinor.hsdesigncore.R
import com.valrinor.hsdesigncore.adapter.DesignFlowPagingAdapter
import com.valrinor.hsdesigncore.state.DesignItemUiState
import com.valrinor.video.HSVideoView
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.fitPad
import com.talvario.android.common.layoutLinear
import com.talvario.android.common.layoutWaterfall
import com.talvario.android.widget.ScrollCalculatorHelper
import com.talvario.android.widget.autoPlay
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class ContestFlowFragment : BasePagingFragment<DesignItemUiState>() {

    companion object {
        @JvmStatic
        fun newInstance(contestTabItemUiState: ContestTabItemUiState): ContestFlowFragment {


            return ContestFlowFragment().apply {
                arguments = Bundle().apply {
                    // The factory below turns these arguments into the view model's default saved
                    // state, so this key is how the tab state reaches it.
                    putSerializable("contestTabUiState", contestTabItemUiState)
                }

            }
        }
    }

    /**
     * onResume restarts playback only when a helper has been set; while this is null, resuming
     * does nothing.
     */
    var scrollCalculatorHelper: ScrollCalculatorHelper<HSVideoView>? = null

    // View model scoped to this fragment, seeded with the fragment arguments
    override val viewModel: ContestFlowViewModel by createViewModelLazy(
        ContestFlowViewModel::class,
        { this.viewModelStore },
        { SavedStateViewModelFactory(null, this, this.arguments) }
    )

    override fun onResume() {
        super.onResume()
        scrollCalculatorHelper?.let {
            it.playVideo(viewBinding.recyclerView)
        }
    }

    /**
     * Lazy, so the base class, the bus refresh and switchLayout all share one adapter instance.
     */
    override val pagingAdapter: DesignFlowPagingAdapter by lazy {
        DesignFlowPagingAdapter("challenge")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collecting in the view lifecycle scope stops when the view is destroyed. Each
        // ContributeSuccessEvent reloads the paging data from the start.
        viewLifecycleOwner.lifecycleScope.launch {
            HSBus.busImpl.bus
                .filterIsInstance<ContributeSuccessEvent>()
                .collect {
                    pagingAdapter.refresh()
                }
        }
        // Pull-to-refresh is off, so the bus event is the only refresh path in this fragment.
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
        val safeRecyclerView = viewBinding.recyclerView
        safeRecyclerView.itemAnimator = null
        safeRecyclerView.fitPad()
        // The last callback pauses the found video view and tolerates a null view.
        safeRecyclerView.autoPlay<HSVideoView>(R.id.video_view, {}, { it?.pause() })
        viewBinding.loadingView.setBackgroundColor(0xfff2f2f2.toInt())

    }

    fun switchLayout(layoutType: MultiLayoutType) {
        // Waits until the fragment is started, so the binding is in place. Other layout types
        // still update the adapter but leave the layout manager as it is.
        lifecycleScope.launchWhenStarted {
            pagingAdapter.layoutType = layoutType
            when (layoutType) {
                MultiLayoutType.Linear -> viewBinding.recyclerView.layoutLinear()
                MultiLayoutType.WaterFall -> viewBinding.recyclerView.layoutWaterfall()
                else -> {}
            }
        }
    }
}
