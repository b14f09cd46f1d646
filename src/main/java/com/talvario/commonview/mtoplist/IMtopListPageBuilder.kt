package com.talvario.commonview.mtoplist

import androidx.recyclerview.widget.RecyclerView
import com.talvario.network.interf.IRequestCallback

/**
 * What a MtopListView needs from its page: how to ask for page pageNo (from 1), and the adapter
 * that shows the items gathered so far.
 */
interface IMtopListPageBuilder<T> {
    /** Asks for one page; the answer (null for none) or the failure goes to iRequestCallback. */
    fun doRequest(pageNo: Int, iRequestCallback: IRequestCallback<IPageResponse<T>>)

    /** The adapter over dataList; the list view fills dataList and tells the adapter. */
    fun buildAdapter(dataList: MutableList<T>): RecyclerView.Adapter<*>

    /** Whether the first page is kept and shown at once the next time. */
    fun useCache(): Boolean = false

    /** Key of the kept first page; only read when useCache is true. */
    fun getCacheKey(): String = ""
}
