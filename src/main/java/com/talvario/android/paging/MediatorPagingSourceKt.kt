@file:JvmName("MediatorPagingSourceKt")

package com.talvario.android.paging

import androidx.paging.PagingDataAdapter

fun PagingDataAdapter<*, *>.isUsingCacheData(): Boolean {
    // Must stay equal to the placeholdersAfter count that loadFromCache gives cached pages.
    return snapshot().placeholdersAfter == 996
}

/** isUsingCacheData called as a plain function with the adapter. */
@JvmName("isUsingCacheDataOf")
fun isUsingCacheData(adapter: PagingDataAdapter<*, *>): Boolean = adapter.isUsingCacheData()
