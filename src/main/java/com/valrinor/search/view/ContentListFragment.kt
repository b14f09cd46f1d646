/*
 * Shows paged search results in a RecyclerView. SEARCH_TYPE in the arguments picks the layout: a
 * two-column waterfall, or a linear list whose video items auto-play. The view model supplies the
 * paging data, a horizontal strip of drop-down filter tags, and the filter clusters used by the
 * multi-cluster dialog. A change in the cluster list refreshes the adapter. A loading view mirrors
 * the adapter's load states. Outside callers change the query through update, which stores the key
 * and then triggers a refresh.
 */
package com.valrinor.search.view

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.common.ex.LoadingShowStrategy
import com.allemex.businessimpl.common.ex.bindToPagingLoadStates
import com.allemex.businessimpl.common.view.HSLoadingView
import com.allemex.businessimpl.paging.HSLoadStateFooterAdapter
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesigncore.widget.filter.HSDropDownTagListAdapter
import com.valrinor.hsdesigncore.widget.filter.HSDropDownPopFragment
import com.allemex.businessimpl.uikit.HSEmptyKit
import com.valrinor.hsdesigncore.widget.filter.HSFilterClustersDialog
import com.valrinor.hsdesigncore.widget.filter.HSMultiClusterFilterArgs
import com.valrinor.search.R
import com.valrinor.search.databinding.FragmentContentListBinding
import com.valrinor.search.model.ContentModel
import com.valrinor.search.view.adapter.ContentListAdapter
import com.valrinor.search.view.adapter.ContentWaterListAdapter
import com.valrinor.search.viewmodels.ContentListViewModel
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.detachSelf
import com.talvario.android.common.fitPad
import com.talvario.android.common.layoutLinear
import com.talvario.android.common.layoutWaterfall
import com.talvario.android.common.onClick
import com.talvario.android.common.savedStateViewModels
import com.talvario.android.common.toDp
import com.talvario.android.paging.isUsingCacheData
import com.talvario.android.widget.autoPlay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.valrinor.hsdesigncore.R as DesignCoreR

class ContentListFragment : Fragment() {
    val viewBinding: FragmentContentListBinding by FragmentViewBindingDelegate(
        this, FragmentContentListBinding::class.java
    )

    val viewModel by savedStateViewModels<ContentListViewModel>()

    /**
     * The adapter type is fixed on first access by isWaterMode, so arguments must already be set,
     * as newInstance does; changing SEARCH_TYPE afterwards does not swap the adapter.
     */
    val pagingAdapter: PagingDataAdapter<ContentModel, *> by lazy {
        if (isWaterMode()) ContentWaterListAdapter() else ContentListAdapter()
    }
    internal val dropDownTagListAdapter by lazy {
        HSDropDownTagListAdapter { dropDownTagView, tag ->
            // A second tap on the same cluster closes its pop-up; another cluster replaces it.
            val popTag = "HSDropDownPopFragment${tag.clusterId}"
            // All pop-ups share one container, so replace removes any other cluster's pop-up;
            // commitAllowingStateLoss lets the transaction run even after the fragment's state has
            // been saved, so that transaction is not kept in the saved state.
            childFragmentManager.findFragmentByTag(popTag)?.detachSelf() ?: childFragmentManager.beginTransaction()
                .replace(R.id.flContestFilterPopContainer, HSDropDownPopFragment.newInstance(tag.onObtainSingleFilterArgs(), dropDownTagView), popTag)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Only SEARCH_TYPE values 12, 11 and 8 choose the waterfall; a missing key or missing
     * arguments fall to the linear list.
     */
    fun isWaterMode() = when (arguments?.getInt("SEARCH_TYPE")) {
        12, 11, 8 -> true
        else -> false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_content_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isWaterMode()) {
            viewBinding.recyclerView.run {
                layoutWaterfall(2)
                itemAnimator = null
                fitPad()
                setPadding(5.toDp(), 0, 5.toDp(), 20.toDp())
                adapter = pagingAdapter.withLoadStateFooter(
                    HSLoadStateFooterAdapter(
                        pagingAdapter::retry
                    )
                )
            }

        } else {
            viewBinding.recyclerView.run {
                // Auto-play is wired only in linear mode; the casts make it start or pause only
                // views under video_view that are VideoView instances, and ignore any other view
                // type.
                autoPlay<View>(
                    DesignCoreR.id.video_view,
                    { (it as? VideoView)?.start() },
                    { (it as? VideoView)?.pause() }
                )
            }
            viewBinding.recyclerView.run {
                layoutLinear()
                fitPad()
                itemAnimator = null
                adapter = pagingAdapter.withLoadStateFooter(
                    HSLoadStateFooterAdapter(
                        pagingAdapter::retry
                    )
                )
            }
        }


        // Gives the loading view a default empty-state kit, with no members overridden.
        viewBinding.loadingView.emptyUIKit = object : HSEmptyKit() {}

        viewBinding.rvDropDownFilterTag.run {
            layoutLinear(RecyclerView.HORIZONTAL)
            adapter = dropDownTagListAdapter
            itemAnimator = null
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                ) {
                    // Every tag gets an 8dp gap on its right, including the last one.
                    outRect.right = 8.toDp()
                }
            })
        }
        viewBinding.ivMultiClusterFilter.onClick {
            AnalyticsUtils.getInstance().trackClickEvent(
                "design_main", "click_filter_icon", null
            )

            // Any open single-cluster pop-up is closed first, so it is never left showing under
            // the multi-cluster dialog.
            childFragmentManager.findFragmentById(R.id.flContestFilterPopContainer)?.detachSelf()

            HSFilterClustersDialog.newInstance(
                HSMultiClusterFilterArgs(
                    viewModel.getSearchFilterKey(), viewModel.filterList.value.clusterList, viewModel.getFilterTitle()
                )
            ).show(childFragmentManager, "HSFilterClustersDialog")
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle stops collecting below STARTED and resumes on return. Because
            // submitData suspends, collectLatest cancels a pending submit as soon as newer
            // PagingData arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pagingFlow.collectLatest {
                    pagingAdapter.submitData(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the paging flow, this collection and the two below run for the whole view
            // lifecycle, including while the fragment is stopped.
            viewModel.dropDownTagList.collect {
                dropDownTagListAdapter.submitList(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged skips repeated equal cluster lists, but the first value
            // collected always passes, so refresh is also called once after the view is created.
            viewModel.filterList.map { it.clusterList }.distinctUntilChanged().collect {
                pagingAdapter.refresh()
            }
        }
        // Scroll back to the top whenever a refresh has finished loading
        viewLifecycleOwner.lifecycleScope.launch {
            // Keying on refresh alone drops append and prepend updates. For example, Loading then
            // NotLoading scrolls once, and a later append keeps refresh NotLoading, so it is
            // ignored.
            pagingAdapter.loadStateFlow.distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    viewBinding.recyclerView.scrollToPosition(0)
                }
        }

        viewBinding.loadingView.run {
            bindToPagingLoadStates(
                viewLifecycleOwner.lifecycleScope,
                pagingAdapter,
                LoadingShowStrategy.Always
            ) {
                pagingAdapter.isUsingCacheData()
            }

            setEmptyListener {
                pagingAdapter.refresh()
            }
            setErrorListener {
                // The loading state is set right away, without waiting for the retried load to
                // report its state.
                pagingAdapter.retry()
                setLoadType(HSLoadingView.LOADING)
            }

            // The list is shown at first, until the first load states reach the bound loading
            // view.
            setLoadType(HSLoadingView.SHOW_CONTENT)
        }
    }

    /**
     * viewBinding is used here, so this must only be called while the fragment's view exists. The
     * key is set before refresh is called, so the reload happens after the change.
     */
    fun update(searchKey: String) {
        viewModel.searchKey = searchKey
        pagingAdapter.refresh()
        viewBinding.loadingView.setLoadType(HSLoadingView.LOADING)
    }

    companion object {
        fun newInstance(args: Bundle) =
            ContentListFragment().apply {
                this.arguments = args
            }
    }
}
