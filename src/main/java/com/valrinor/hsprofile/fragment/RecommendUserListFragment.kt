/*
 * Shows recommended users as a paged list by giving BasePagingFragment a saved-state ViewModel and
 * a RecommendUserListPagingAdapter for RecommendUserItemUiState items, then turns off
 * pull-to-refresh and item animation once the view exists.
 */
package com.valrinor.hsprofile.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateViewModelFactory
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.valrinor.hsprofile.adapter.RecommendUserListPagingAdapter
import com.valrinor.hsprofile.model.RecommendUserItemUiState
import com.valrinor.hsprofile.model.RecommendUserListViewModel

class RecommendUserListFragment : BasePagingFragment<RecommendUserItemUiState>() {

    // Saved-state aware ViewModel, seeded with the fragment arguments
    override val viewModel: RecommendUserListViewModel by createViewModelLazy(
        RecommendUserListViewModel::class,
        { viewModelStore },
        factoryProducer = { SavedStateViewModelFactory(null, this, arguments) }
    )

    /**
     * Created on first access and then kept for the fragment instance, so the same adapter is
     * reused if the view is created again.
     */
    override val pagingAdapter: RecommendUserListPagingAdapter by lazy {
        RecommendUserListPagingAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the pull-down refresh gesture is turned off here.
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
        //禁用动画
        viewBinding.recyclerView.itemAnimator = null
    }

}
