/*
 * Instances are built only through newInstance. The constructor puts a RecyclerView inside a
 * SmartRefreshLayout with a centred spinner over both, shows any cached first page, and sends the
 * page 1 request at once. Pull-to-refresh calls refresh and pull-up calls loadMore, and both go
 * through request. The callbacks of request are posted to the view's queue and end either in
 * onPage or in the error branch. onPage fills the dataList that the adapter was built over and
 * decides from the page whether loading more stays enabled.
 */
package com.talvario.commonview.mtoplist

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talvario.cache.CacheManager
import com.talvario.network.interf.IRequestCallback
import java.io.Serializable

/**
 * A vertical list of a paged server list: page 1 on refresh, the next page when the user pulls
 * past the end while the last page said there are more. With useCache the first page is kept in
 * the file cache and shown at once before the fresh one arrives.
 */
@SuppressLint("ViewConstructor")
class MtopListView<T> private constructor(
    context: Context,
    private val builder: IMtopListPageBuilder<T>
) : FrameLayout(context) {

    val refreshLayout: SmartRefreshLayout = SmartRefreshLayout(context)
    val recyclerView: RecyclerView = RecyclerView(context)
    private val loadingView = ProgressBar(context)
    private val dataList: MutableList<T> = mutableListOf()
    /**
     * The adapter gets this same list, so new items appear by adding them to dataList and
     * notifying the adapter.
     */
    private val adapter: RecyclerView.Adapter<*> = builder.buildAdapter(dataList)
    /**
     * This is still true when init runs, so the first request always shows the spinner.
     */
    private var showLoading = true
    /**
     * The next page to ask for on pull-up. It is set to one past each page that arrives.
     */
    private var nextPage = 1
    private var hasMore = false
    /**
     * Set when a request is sent and cleared when its answer or error is handled. loadMore asks
     * for nothing while it is set.
     */
    private var loading = false

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        refreshLayout.addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(refreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        loadingView.visibility = View.GONE
        refreshLayout.setOnRefreshListener { refresh(false) }
        refreshLayout.setOnLoadMoreListener { loadMore() }
        if (builder.useCache()) {
            @Suppress("UNCHECKED_CAST")
            (CacheManager.getFileCache().getCache(builder.getCacheKey()) as? List<T>)?.let {
                dataList.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }
        refresh(showLoading)
    }

    /** Whether the spinner shows while page 1 loads. */
    fun setShowLoading(show: Boolean) {
        showLoading = show
        if (!show) {
            loadingView.visibility = View.GONE
        }
    }

    /** Asks for page 1 again; its items replace the shown ones. */
    fun refresh(withLoading: Boolean) {
        if (withLoading && showLoading) {
            loadingView.visibility = View.VISIBLE
        }
        request(1)
    }

    private fun loadMore() {
        if (hasMore && !loading) {
            request(nextPage)
        } else {
            refreshLayout.finishLoadMore()
        }
    }

    private fun request(pageNo: Int) {
        loading = true
        builder.doRequest(pageNo, object : IRequestCallback<IPageResponse<T>>() {
            override fun onSuccess(data: IPageResponse<T>?) {
                // post moves the handling onto the view's message queue, whatever thread the
                // builder answers on.
                post { onPage(pageNo, data) }
            }

            override fun onError(t: Throwable) {
                post {
                    loading = false
                    loadingView.visibility = View.GONE
                    // false marks the refresh as failed. The shown items, hasMore and nextPage
                    // stay as they were, so the next pull-up asks for the same page again.
                    refreshLayout.finishRefresh(false)
                    refreshLayout.finishLoadMore()
                }
            }
        })
    }

    private fun onPage(pageNo: Int, page: IPageResponse<T>?) {
        loading = false
        loadingView.visibility = View.GONE
        val items = page?.getPageList().orEmpty()
        if (pageNo == 1) {
            // Page 1 replaces everything, including items that were shown from the cache.
            dataList.clear()
            // Only a Serializable list is cached, copied into an ArrayList, and any failure while
            // writing is ignored.
            if (builder.useCache() && items is Serializable) {
                runCatching { CacheManager.getFileCache().setCache(builder.getCacheKey(), ArrayList(items)) }
            }
        }
        dataList.addAll(items)
        // A null page counts as having no next page. For example, page 1 with hasNextPage true
        // sets nextPage to 2 and keeps pull-up enabled, while a null answer turns pull-up off.
        hasMore = page?.hasNextPage() == true
        nextPage = pageNo + 1
        adapter.notifyDataSetChanged()
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        refreshLayout.setEnableLoadMore(hasMore)
    }

    companion object {
        fun <T> newInstance(context: Context, builder: IMtopListPageBuilder<T>): MtopListView<T> {
            return MtopListView(context, builder)
        }
    }
}
