/*
 * Turns a PagingDataAdapter's load-state flow into callbacks and drives an HSLoadingView from
 * them. collectLoadState runs two child coroutines inside coroutineScope, one reacting to refresh
 * changes and one to append reaching its end, so it suspends until both stop.
 * bindToPagingLoadStates launches that collection in the caller's scope and keeps the job in the
 * view's tag, so binding again cancels the earlier collection first.
 */
package com.allemex.businessimpl.common.ex

import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import com.allemex.businessimpl.common.view.HSLoadingView
import com.talvario.android.paging.isUsingCacheData
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

suspend fun PagingDataAdapter<*, *>.collectLoadState(
    onLoading: (() -> Unit)? = null,
    onNotLoading: (() -> Unit)? = null,
    onError: ((String?) -> Unit)? = null,
    onEmpty: (() -> Unit)? = null
) {
    coroutineScope {
        launch {
            // Keying on refresh only means append or prepend changes never re-fire onLoading,
            // onNotLoading or onError.
            loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .collectLatest {
                    val refresh = it.refresh
                    if (refresh == LoadState.Loading) {
                        onLoading?.invoke()
                    } else if (refresh is LoadState.NotLoading) {
                        onNotLoading?.invoke()
                    } else if (refresh is LoadState.Error) {
                        // Only TalvarioRemoteException carries a code; any other error reaches
                        // onError as null.
                        val e = refresh.error as? TalvarioRemoteException
                        onError?.invoke(e?.code)
                    }
                }
        }

        launch {
            // Fires each time append newly reports endOfPaginationReached; for example, a first
            // load returning zero items with no more pages calls onEmpty.
            loadStateFlow
                .distinctUntilChangedBy { it.append }
                .filter { it.append.endOfPaginationReached }
                .collectLatest {
                    if (itemCount == 0) {
                        onEmpty?.invoke()
                    }
                }
        }
    }
}

fun HSLoadingView.bindToPagingLoadStates(coroutineScope: CoroutineScope, pagingDataAdapter: PagingDataAdapter<*, *>, loadingShowStrategy: LoadingShowStrategy) {
    bindToPagingLoadStates(
        coroutineScope,
        pagingDataAdapter,
        loadingShowStrategy
    ) { loadType ->
        if (pagingDataAdapter.isUsingCacheData()) return@bindToPagingLoadStates
        setLoadType(HSLoadingView.Error(loadType))
    }
}
fun HSLoadingView.bindToPagingLoadStates(
    coroutineScope: CoroutineScope,
    pagingDataAdapter: PagingDataAdapter<*, *>,
    loadingShowStrategy: LoadingShowStrategy,
    onError: ((String?) -> Unit)?
) {
    // cancel the collection previously bound to this view
    val job = getTag() as? Job
    job?.cancel()

    val scopeJob = coroutineScope.launch {
        pagingDataAdapter.collectLoadState(
            onLoading = {
                when (loadingShowStrategy) {
                    LoadingShowStrategy.Always -> setLoadType(HSLoadingView.LOADING)
                    LoadingShowStrategy.WhenEmpty -> {
                        // With WhenEmpty, a refresh over existing items keeps them on screen
                        // rather than showing the loading view.
                        if (pagingDataAdapter.itemCount == 0) {
                            setLoadType(HSLoadingView.LOADING)
                        }
                    }

                    LoadingShowStrategy.WhenNotCache -> {
                        if (!pagingDataAdapter.isUsingCacheData()) {
                            setLoadType(HSLoadingView.LOADING)
                        }
                    }

                    else -> {
                    }
                }
            },
            onNotLoading = {
                showContent()
            },
            onError = onError,
            onEmpty = {
                setLoadType(HSLoadingView.EMPTY)
            })
    }

    // Stored so the next bind on this view can cancel this collection.
    setTag(scopeJob)
}
