/*
 * Shows a paged, two-column waterfall list of designs in which the user picks one. The creation
 * arguments seed both the view model, through a saved-state factory, and the first selection.
 * Clicks on items go to the view model. Each time a list refresh settles, the list scrolls back to
 * the top.
 */
package com.valrinor.hsprofile.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.allemex.businessimpl.common.ex.LoadingShowStrategy
import com.allemex.businessimpl.common.ex.bindToPagingLoadStates
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.allemex.businessimpl.common.utils.getSerializableEx
import com.valrinor.hsdesignapi.model.MyHomeDesignData
import com.valrinor.hsprofile.adapter.ChooseSingleMediaListPagingAdapter
import com.valrinor.hsprofile.model.ChooseSingleMediaListViewModel
import com.valrinor.hsprofile.model.MyHomeDesignSelectUiState
import com.valrinor.hsprofile.model.toSelectUiState
import com.talvario.android.common.layoutWaterfall
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class ChooseSingleMediaListFragment : BasePagingFragment<MyHomeDesignSelectUiState>() {

    companion object {
        /**
         * Both values go under fixed keys. A null design id or null data is stored as null, so the
         * argument reader later yields null.
         */
        fun newInstance(designId: String?, data: MyHomeDesignData?): ChooseSingleMediaListFragment {
            return ChooseSingleMediaListFragment().apply {
                arguments =
                    Bundle().apply {
                        putSerializable("DESIGN_ID", designId)
                        putSerializable("MY_HOME_DESIGN_DATA", data)
                    }
            }
        }
    }

    // View model scoped to this fragment, created with a saved-state factory seeded from the arguments
    override val viewModel: ChooseSingleMediaListViewModel by createViewModelLazy(
        ChooseSingleMediaListViewModel::class,
        storeProducer = { this.viewModelStore },
        factoryProducer = { SavedStateViewModelFactory(null, this, this.arguments) }
    )

    override val pagingAdapter by lazy { ChooseSingleMediaListPagingAdapter() }

    /**
     * This is a plain field, not saved state, so it lasts only while this fragment instance lives.
     */
    private var selectionSeeded = false

    /**
     * This reads the adapter's copy of the selection, not the view model's.
     */
    val selectUiState: MyHomeDesignSelectUiState?
        get() = pagingAdapter.selectUiState

    /**
     * The argument is deserialized and converted again on every read.
     */
    val argumentsMyHomeDesignData: MyHomeDesignSelectUiState?
        get() = arguments?.getSerializableEx("MY_HOME_DESIGN_DATA", MyHomeDesignData::class.java)?.toSelectUiState()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.recyclerView.apply {
            layoutWaterfall(2)
            // With no animator, item changes such as a new selection redraw in place.
            itemAnimator = null
        }

        viewBinding.loadingView.apply {
            setBackgroundColor(0xFFF2F2F2.toInt())
            // The loading view follows the adapter's load states in the view's scope, so it stops
            // when the view is destroyed.
            bindToPagingLoadStates(
                viewLifecycleOwner.lifecycleScope,
                pagingAdapter,
                LoadingShowStrategy.WhenNotCache
            )
        }

        // Seeds the selection with the design passed in at creation, or null when none was given,
        // before any click can change it. Only done on the first view, so a kept selection survives.
        if (savedInstanceState == null && !selectionSeeded) {
            viewModel.selectUiState(argumentsMyHomeDesignData)
            selectionSeeded = true
        }

        // Every click is forwarded as it is, with no check that the item is already selected.
        pagingAdapter.clickCallBack = {
            viewModel.selectUiState(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only changes of the refresh state pass through, and Loading is dropped. So Loading
            // followed by NotLoading scrolls once, and append updates never scroll.
            pagingAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh != LoadState.Loading }
                .collect {
                    viewBinding.recyclerView.scrollToPosition(0)
                }
        }

    }

}
