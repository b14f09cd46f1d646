/*
 * Shows a paged list of media text-picture items in a waterfall layout and tracks which item is
 * selected. newInstance serializes an OpenMediaTextPicDataList into the arguments. onViewCreated
 * reads that list back, stores the item at the requested index (or the first item) as the
 * selection in the view model, and scrolls to it after a delay. The lambda given to the adapter
 * writes later selections to the same view model field, which selectUiState exposes.
 */
package com.valrinor.hscommunity.detail.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.valrinor.hscommunity.detail.adapter.MediaTextPicListToToolFragmentPagingAdapter
import com.valrinor.hscommunity.detail.bean.OpenMediaTextPicDataItem
import com.valrinor.hscommunity.detail.bean.OpenMediaTextPicDataList
import com.valrinor.hscommunity.detail.viewmodel.MediaTextPicListToToolFragmentVideoModel
import com.talvario.android.common.layoutWaterfall
import kotlinx.coroutines.launch

class MediaTextPicListToToolPageFragment : BasePagingFragment<OpenMediaTextPicDataItem>() {

    // View model backed by a saved-state factory seeded with the fragment arguments
    override val viewModel: MediaTextPicListToToolFragmentVideoModel by createViewModelLazy(
        MediaTextPicListToToolFragmentVideoModel::class,
        { viewModelStore },
        { SavedStateViewModelFactory(null, this, arguments) }
    )

    /**
     * Built lazily on first use. The selection lives in the view model, not in the adapter,
     * because the callback stores whatever item the adapter passes it.
     */
    override val pagingAdapter: MediaTextPicListToToolFragmentPagingAdapter by lazy {
        MediaTextPicListToToolFragmentPagingAdapter { viewModel.selectUiState = it }
    }

    /**
     * Read-only pass-through to the view model's field, so callers see both preselection and later
     * picks. It may be null.
     */
    val selectUiState: OpenMediaTextPicDataItem?
        get() = viewModel.selectUiState

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = viewBinding.recyclerView
        recyclerView.layoutWaterfall(2)
        recyclerView.itemAnimator = null
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
        viewLifecycleOwner.lifecycleScope.launch {
            val picDataList = arguments?.getSerializable(KEY_DATA) as OpenMediaTextPicDataList
            // A null images list counts as size 0, so neither branch below runs and nothing is
            // selected.
            val size = picDataList.images?.size ?: 0
            val index = picDataList.index
            // Preselect the requested item (or the first one) and scroll to it once laid out
            if (index != null && index >= 0 && index < size) {
                // The index must be in [0, size). With 5 images, index 3 selects the fourth item,
                // while index 7 or a null index falls through to the first item.
                viewModel.selectUiState = picDataList.images?.get(index)
                recyclerView.postDelayed({
                    recyclerView.smoothScrollToPosition(index)
                }, 200)
            } else if (size > 0) {
                viewModel.selectUiState = picDataList.images?.get(0)
                recyclerView.postDelayed({
                    recyclerView.smoothScrollToPosition(0)
                }, 200)
            }
        }
    }

    private fun refresh() {
        lifecycleScope.launch {
            pagingAdapter.refresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        private const val KEY_DATA = "data"
        /**
         * The list is stored under KEY_DATA and may be null. The same arguments bundle also seeds
         * the view model's saved-state factory.
         */
        fun newInstance(picDataList: OpenMediaTextPicDataList?): MediaTextPicListToToolPageFragment {
            val bundle = Bundle().apply {
                putSerializable(KEY_DATA, picDataList)
            }
            return MediaTextPicListToToolPageFragment().apply { arguments = bundle }
        }
    }
}
