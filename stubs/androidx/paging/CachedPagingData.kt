@file:JvmName("CachedPagingDataKt")
/** Stand-in for AndroidX Paging 3's cachedIn: keeps the latest generation, with its loaded pages, for every collector while scope lives. */
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

fun <T> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> =
    shareIn(scope, SharingStarted.Lazily, 1)
