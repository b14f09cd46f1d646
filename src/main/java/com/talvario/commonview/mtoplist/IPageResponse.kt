package com.talvario.commonview.mtoplist

/**
 * One page of a paged server list, as a MtopListView shows it.
 */
interface IPageResponse<T> {
    /** The items of this page; null or empty for none. */
    fun getPageList(): List<T>?

    /** Whether a next page may be asked for. */
    fun hasNextPage(): Boolean
}
