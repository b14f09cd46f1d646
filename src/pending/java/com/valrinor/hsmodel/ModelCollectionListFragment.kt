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
     * Scoped to this fragment; the fragment's arguments become the SavedStateHandle defaults.
     */
    private val viewModelDelegate = createViewModelLazy(
        ModelCollectionListViewModel::class,
        { viewModelStore },
        { SavedStateViewModelFactory(null, this, arguments) }
    )

    override fun getViewModel(): ModelCollectionListViewModel {
        return viewModelDelegate.value
    }

    private val pagingAdapter = ModelCollectionPagingAdapter()

    override fun getPagingAdapter(): ModelCollectionPagingAdapter {
        return pagingAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = viewBinding.recyclerView
        // Throws if the base fragment added no decoration at index 0.
        recyclerView.removeItemDecorationAt(0)
        recyclerView.layoutWaterfall(2)
        recyclerView.setPadding(21.toDp(), 12.toDp(), 21.toDp(), 12.toDp())
        pagingAdapter.setClickCallBack {
            // The cache is written before the activity starts, so it exists under cacheKey when
            // the activity opens.
            getViewModel().setPagingCache()
            val currentActivity = ActivityHelper.getCurrentActivity()
            // The click does nothing when there is no current activity; the id may be null.
            if (currentActivity != null) {
                ModelPackageListActivity.start(
                    currentActivity,
                    getViewModel().cacheKey,
                    it?.id
                )
            }
        }
    }
}
