/*
 * Shows a paged list where subclasses supply the adapter and the view model, and this class wires
 * them to the refresh layout, the list and the loading view. While the view is at least started,
 * each PagingData from viewModel.pagingFlow goes to the adapter. Pull-to-refresh, the loading
 * view's empty and error clicks, and the footer all call back into the adapter's refresh or retry.
 * A separate collector watches the adapter's refresh state to scroll to the top and end the
 * refresh animation.
 */
package com.allemex.businessimpl.common.mvi.view

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import com.allemex.businessimpl.R
import com.allemex.businessimpl.common.ex.LoadingShowStrategy
import com.allemex.businessimpl.common.ex.bindToPagingLoadStates
import com.allemex.businessimpl.common.view.HSLoadingView
import com.allemex.businessimpl.databinding.FragmentBasePagingBinding
import com.allemex.businessimpl.paging.HSLoadStateFooterAdapter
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
 * 已经封装了分页逻辑，子类提供分页adapter与viewModel
 */
abstract class BasePagingFragment<DATA : Any> : BaseFragment(R.layout.fragment_base_paging) {

    val viewBinding: FragmentBasePagingBinding by FragmentViewBindingDelegate(this, FragmentBasePagingBinding::class.java)

    /**
     * 列表配置adapter，有UI相关逻辑
     */
    abstract val pagingAdapter: PagingDataAdapter<DATA, *>

    /**
     * 提供分页数据流
     */
    abstract val viewModel: BasePagingViewModel<DATA>

    /**
     * fragment rootView 背景色
     */
    fun setBgColor(@ColorInt color: Int) {
        viewBinding.flRoot.setBackgroundColor(color)
    }

    /**
     * 每次向adapter提交分页数据后回调
     */
    var submitDataCallBack: (() -> Unit)? = null

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load-more is off because the pager and the footer adapter handle appending, so the
        // layout is used only for pull-to-refresh, which reloads from the first page.
        viewBinding.smartRefreshLayout.apply {
            //隐藏footer
            this.setEnableLoadMore(false)
            //触发刷新
            this.setOnRefreshListener {
                // 重试分页网络请求
                pagingAdapter.refresh()
            }
        }

        viewBinding.recyclerView.apply {
            layoutLinear()
            // The footer shows the append load state below the items; its retry only re-attempts a
            // failed load and does not discard loaded pages.
            adapter = pagingAdapter.withLoadStateFooter(
                footer = HSLoadStateFooterAdapter(pagingAdapter::retry)
            )
        }

        // With the WhenEmpty strategy the loading view reacts only while the adapter holds no
        // items; otherwise the footer reports state.
        viewBinding.loadingView.apply {
            //bindToPagingLoadStates只负责列表数据为0时的加载状态变化，列表上有数据时的加载状态变化由adapter的footer完成
            bindToPagingLoadStates(
                viewLifecycleOwner.lifecycleScope,
                pagingAdapter,
                LoadingShowStrategy.WhenEmpty
            )
            //点击无数据时的事件监听
            setEmptyListener {
                //重试请求分页网络请求
                pagingAdapter.refresh()
            }
            //点击请求失败时的事件监听
            setErrorListener {
                //重试请求分页网络请求
                pagingAdapter.retry()
                //将自定义view states 变为 loading
                setLoadType(HSLoadingView.LOADING)
            }
        }

        // repeatOnLifecycle cancels both collectors on stop and restarts them on start, and
        // collectLatest cancels the previous submitData when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // submitData keeps suspending while its PagingData is shown, so the callback
                // follows each update of the shown pages.
                launch(start = CoroutineStart.UNDISPATCHED) {
                    // The launch above runs undispatched so this collector subscribes before
                    // submitData starts, and the first page update is not missed.
                    pagingAdapter.onPagesUpdatedFlow.collect { submitDataCallBack?.invoke() }
                }
                viewModel.pagingFlow.collectLatest {
                    pagingAdapter.submitData(it)
                }
            }
        }

        // Fires once each time refresh leaves Loading, e.g. Loading to NotLoading or Loading to
        // Error. Later emissions that change only append or prepend are dropped because refresh is
        // unchanged.
        viewLifecycleOwner.lifecycleScope.launch {
            pagingAdapter.loadStateFlow.distinctUntilChangedBy {
                it.refresh
            }.filter {
                it.refresh != LoadState.Loading
            }.collect {
                //下拉刷新后，打开回到顶部
                viewBinding.recyclerView.scrollToPosition(0)
                //刷新结束后关闭刷新状态
                viewBinding.smartRefreshLayout.finishRefresh()
            }
        }
    }
}
