@file:JvmName("MediatorPagingSourceKt")

package com.talvario.android.paging

import androidx.paging.PagingDataAdapter

fun PagingDataAdapter<*, *>.isUsingCacheData(): Boolean {
    // Must stay equal to the placeholdersAfter count that loadFromCache gives cached pages.
    return snapshot().placeholdersAfter == 996
}
