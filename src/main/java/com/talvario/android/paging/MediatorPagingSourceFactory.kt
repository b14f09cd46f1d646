/*
 * Serves as the Pager's source factory: each call wraps a fresh source in MediatorPagingSource,
 * and only the first call gets cache mode. It tracks the live sources so invalidate() can
 * invalidate them all together, and each source's invalidation emits once on invalidateFlow from
 * workScope.
 */
package com.talvario.android.paging

import androidx.paging.PagingSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class MediatorPagingSourceFactory<Key : Any, Value : Any>(
    val workScope: CoroutineScope,
    val pagingSourceFactory: () -> PagingSource<Key, Value>,
) : () -> PagingSource<Key, Value> {

    /**
     * Cleared after the first invoke, so every later source loads from the network.
     */
    private var useCache = true

    /**
     * No replay, so an emit made while nothing is collecting is dropped.
     */
    private val _invalidateFlow = MutableSharedFlow<Unit>()
    val invalidateFlow: SharedFlow<Unit> = _invalidateFlow.asSharedFlow()
    private val pagingSources = CopyOnWriteArrayList<PagingSource<Key, Value>>()

    override operator fun invoke(): PagingSource<Key, Value> {
        val pagingSource = pagingSourceFactory()
        val mediatorPagingSource = MediatorPagingSource(workScope, useCache, pagingSource)

        // An object expression is used so that `this` is the callback, which removes itself after
        // its first call.
        mediatorPagingSource.registerInvalidatedCallback(object : () -> Unit {
            override fun invoke() {
                onPagingSourceInvalidate()
                mediatorPagingSource.unregisterInvalidatedCallback(this)
            }
        })
        pagingSources.add(mediatorPagingSource)
        useCache = false
        return mediatorPagingSource
    }

    fun invalidate() {
        pagingSources.toList().forEach {
            if (!it.invalid) {
                it.invalidate()
            }
        }
        pagingSources.removeAll { it.invalid }
    }

    fun onPagingSourceInvalidate() {
        pagingSources.removeAll { it.invalid }
        workScope.launch {
            _invalidateFlow.emit(Unit)
        }
    }
}
