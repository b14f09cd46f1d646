@file:JvmName("CachedPagingDataKt")
/**
 * Stand-in for AndroidX Paging 3's cachedIn: keeps the latest generation, with its loaded pages, for every collector
 * while scope lives; its pages load in scope, not in a collector's job.
 */
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

fun <T> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> =
    map { it.also { data -> data.handle.loadIn(scope) } }.shareIn(scope, SharingStarted.Lazily, 1)
