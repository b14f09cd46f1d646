/*
 * Shows a paged two-column waterfall of model packages. The fragment-scoped view model is built by
 * a saved-state factory from the fragment's arguments. Tapping an item stores the current paging
 * data in the view model's cache, then opens the package list screen with the cache key and the
 * item's id.
 */
package com.valrinor.hsmodel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateViewModelFactory
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.valrinor.hsmodel.api.ModelPackagePageListData
import com.valrinor.hsmodel.view.collection.ModelPackageListActivity
import com.talvario.android.common.layoutWaterfall
import com.talvario.android.common.toDp
import com.talvario.base.utils.ActivityHelper

class ModelCollectionListFragment : BasePagingFragment<ModelPackagePageListData>() {

    /**
     * The factory gets no application, and the fragment's arguments become the default saved state
     * the view model can read.
     */
    private val viewModelDelegate = createViewModelLazy(
        ModelCollectionListViewModel::class,
        { viewModelStore },
        { SavedStateViewModelFactory(null, this, arguments) }
    )

    override val viewModel: ModelCollectionListViewModel
        get() = viewModelDelegate.value

    override val pagingAdapter = ModelCollectionPagingAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = viewBinding.recyclerView
        recyclerView.removeItemDecorationAt(0)
        recyclerView.layoutWaterfall(2)
        recyclerView.setPadding(21.toDp(), 12.toDp(), 21.toDp(), 12.toDp())
        pagingAdapter.clickCallBack = {
            viewModel.setPagingCache()
            val currentActivity = ActivityHelper.getCurrentActivity()
            if (currentActivity != null) {
                ModelPackageListActivity.start(
                    currentActivity,
                    viewModel.cacheKey,
                    it?.id
                )
            }
        }
    }
}
