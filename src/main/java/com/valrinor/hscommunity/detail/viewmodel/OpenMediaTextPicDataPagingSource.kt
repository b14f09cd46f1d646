/*
 * Exposes a fixed in-memory image list to Paging as a single page: each load returns the whole
 * list with no next key, so paging stops after one load.
 */
package com.valrinor.hscommunity.detail.viewmodel

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.valrinor.hscommunity.detail.bean.OpenMediaTextPicDataItem

class OpenMediaTextPicDataPagingSource(val images: List<OpenMediaTextPicDataItem>) :
    PagingSource<Int, OpenMediaTextPicDataItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OpenMediaTextPicDataItem> {
        // A missing key, as on the first load, counts as page 1.
        val currentPage = params.key ?: 1
        return LoadResult.Page(
            data = images,
            prevKey = if (currentPage == 1) null else currentPage - 1,
            nextKey = null
        )
    }

    override fun getRefreshKey(state: PagingState<Int, OpenMediaTextPicDataItem>): Int? {
        // For the usual page 1, both prevKey and nextKey are null, so this returns null and a
        // refresh starts at page 1 again.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
