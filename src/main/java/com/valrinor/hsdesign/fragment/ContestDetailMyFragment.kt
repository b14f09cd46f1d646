/*
 * Shows a paged list of design items for one contest tab, built on a base paging fragment that
 * supplies the view binding, view model and adapter hooks. newInstance stores the tab state in the
 * arguments, and the saved-state factory passes those arguments to the view model. Once the view
 * exists, the list reloads on contribution events, pull-to-refresh is turned off, and the empty
 * state shows a contest hint text.
 */
package com.valrinor.hsdesign.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.allemex.businessimpl.uikit.HSEmptyKit
import com.valrinor.hsdesign.model.ContributeSuccessEvent
import com.valrinor.hsdesign.mvi.view.state.ContestTabItemUiState
import com.valrinor.hsdesign.mvi.view.viewmodel.ContestDetailMyViewModel
import com.valrinor.hsdesigncore.adapter.DesignFlowPagingAdapter
import com.valrinor.hsdesigncore.state.DesignItemUiState
import com.talvario.android.common.fitPad
import com.taobao.hsresource.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ContestDetailMyFragment : BasePagingFragment<DesignItemUiState>() {
    // View model backed by saved state, seeded with the fragment arguments
    override val viewModel: ContestDetailMyViewModel by createViewModelLazy(
        ContestDetailMyViewModel::class,
        { this.viewModelStore },
        { SavedStateViewModelFactory(null, this, arguments) }
    )

    /**
     * Built once on first access, then shared by the base class and by the bus handler that
     * refreshes it.
     */
    override val pagingAdapter: DesignFlowPagingAdapter by lazy {
        DesignFlowPagingAdapter("challenge")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any contribution success event posted on the bus reloads this list. Collection is tied
        // to the fragment view's lifecycle scope and stops when that scope is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            HSBus.busImpl.bus.collect {
                if (it is ContributeSuccessEvent) {
                    pagingAdapter.refresh()
                }
            }
        }
        // Swipe-to-refresh is disabled, so this fragment reloads the list itself only when a
        // contribution event arrives.
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
        viewBinding.recyclerView.apply {
            // With no item animator, a refresh swaps rows in place without change animations.
            itemAnimator = null
            fitPad()
        }
        // The literal is a Long above Int range; toInt keeps the low 32 bits, giving an opaque
        // ARGB color.
        viewBinding.loadingView.setBackgroundColor(0xfff2f2f2.toInt())
        viewBinding.loadingView.setEmptyUIKit(object : HSEmptyKit() {
            override fun getView(context: Context?): View {
                // Keeps the base empty view and only replaces its text with the contest hint.
                return super.getView(context).apply {
                    binding.text.setText(R.string.hs_contest_my_entry_challlenge_hint)
                }
            }
        })
    }

    companion object {
        /**
         * Lets Java callers use ContestDetailMyFragment.newInstance without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(contestTabItemUiState: ContestTabItemUiState): ContestDetailMyFragment {
            return ContestDetailMyFragment().apply {
                arguments = Bundle().apply {
                    // putSerializable requires the tab state to be Serializable. The factory above
                    // hands this bundle to the view model as its default saved state.
                    putSerializable("contestTabUiState", contestTabItemUiState)
                }
            }
        }
    }
}
