/*
 * Shows a PagingDataAdapter's pages and other adapters' rows in one RecyclerView through a
 * ConcatAdapter, with pull-to-refresh and a loading view driven by the paging load states.
 * onViewCreated connects everything: the refresh layout and loading view call refresh or retry on
 * pagingAdapter. Coroutines on the view lifecycle feed viewModel.pagingFlow into the adapter and
 * report each page update to the subclass. A separate collector ends the refresh once the refresh
 * state leaves Loading. Subclasses supply the view model, both adapters and the page-update
 * callback.
 */
package com.allemex.businessimpl.common.mvi.view

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import com.allemex.businessimpl.R
import com.allemex.businessimpl.common.ex.LoadingShowStrategy
import com.allemex.businessimpl.common.ex.bindToPagingLoadStates
import com.allemex.businessimpl.common.view.HSLoadingView
import com.allemex.businessimpl.databinding.FragmentBasePagingBinding
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.layoutLinear
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.base.components.BaseFragment
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * 可以实现将一个PagingDataAdapter和其他Adapter的数据显示到一个RecyclerView里面
 *
 * 注1：使用[ConcatAdapter]可以实现该效果
 */
abstract class ConcatPagingFragment<DATA : Any> : BaseFragment(R.layout.fragment_base_paging) {

    val viewBinding: FragmentBasePagingBinding by FragmentViewBindingDelegate(this, FragmentBasePagingBinding::class.java)

    abstract val viewModel: BasePagingViewModel<DATA>

    abstract val pagingAdapter: PagingDataAdapter<DATA, *>  // 用来绑定刷新事件以及 Flow等数据、

    /**
     * Set as the RecyclerView's adapter, so pagingAdapter's rows appear only if it is one of this
     * adapter's children.
     */
    abstract val concatAdapter: ConcatAdapter

    /**
     * 分页数据提交后回调，参数为分页Adapter当前的条目数
     */
    abstract fun pagingAdapterSubmitData(size: Int)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.smartRefreshLayout.apply {
            setEnableLoadMore(false)  // 禁用加载更多
            // The spinner started here is stopped by the loadStateFlow collector at the end of
            // onViewCreated.
            setOnRefreshListener { pagingAdapter.refresh() }
        }
        viewBinding.recyclerView.apply {
            layoutLinear()
            adapter = concatAdapter
        }
        viewBinding.loadingView.apply {
            setBackgroundColor(Color.WHITE)
            bindToPagingLoadStates(
                viewLifecycleOwner.lifecycleScope,
                pagingAdapter, // 用来绑定刷新事件以及 Flow等数据、
                LoadingShowStrategy.WhenEmpty
            )
            setEmptyListener { pagingAdapter.refresh() }
            // Switches the view to LOADING straight away instead of waiting for the next load
            // state.
            setErrorListener {
                pagingAdapter.retry()
                setLoadType(HSLoadingView.LOADING)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and restart when it
            // returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 分页数据每次显示到列表后，通知其他Adapter更新
                launch(start = CoroutineStart.UNDISPATCHED) {
                    // Collection starts undispatched, so it is subscribed before the first
                    // PagingData is submitted below.
                    pagingAdapter.onPagesUpdatedFlow.collect {
                        pagingAdapterSubmitData(pagingAdapter.itemCount)
                    }
                }
                // submitData keeps suspending while its PagingData is shown; collectLatest
                // cancels it when a new PagingData arrives.
                viewModel.pagingFlow.collectLatest { pagingData ->
                    pagingAdapter.submitData(pagingData)
                }
            }
        }
        // 刷新状态不再是加载中（成功或失败）时，回到顶部并执行finishRefresh
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs until the view is destroyed, not only while started.
            pagingAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh } // 只关注刷新状态
                .filter { it.refresh != LoadState.Loading }
                .collect {
                    // This also runs after a failed refresh. An append that changes only the
                    // append state leaves refresh unchanged and does not trigger a scroll.
                    viewBinding.recyclerView.scrollToPosition(0)
                    viewBinding.smartRefreshLayout.finishRefresh()
                }
        }
    }

}
