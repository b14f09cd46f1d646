/*
 * Re-applies a deduplicated history of injected values to every page stream emission. Values from
 * flow fold into one shared list, invalidate clears it, and each change publishes a copy;
 * downstreamFlow passes the latest PagingData and latest copy through transform.
 */
package com.talvario.android.paging

import android.os.Looper
import androidx.paging.PagingData
import com.talvario.appinfo.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.launch

/**
 * 注入HUB
 *
 */
class InjectPagingDataHub<T : Any, R>(
    coroutineScope: CoroutineScope,
    invalidate: Flow<Unit>,
    origin: Flow<PagingData<T>>,
    flow: Flow<R>,
    transform: suspend (PagingData<T>, List<R>) -> PagingData<T>,
) {
    /**
     * Replay of one with DROP_OLDEST keeps only the newest snapshot and lets emit never suspend.
     */
    private val historyFlow = MutableSharedFlow<List<R>>(1, 0, BufferOverflow.DROP_OLDEST)

    val downstreamFlow = origin.combine(historyFlow) { data, history ->
        if(AppConfig.isPrintLog()){
            val isMain = Thread.currentThread().id == Looper.getMainLooper().thread.id
            "onCombine: isMain = $isMain history = $history"
        }
        transform(data, history)
    }

    init {
        val history = ArrayList<R>()
        coroutineScope.launch {
            // runningFold emits the empty initial list first, so combine has a history before any
            // value arrives.
            flow.runningFold(history) { list, value ->
                synchronized(list) {
                    // A repeated value moves to the end: [a, b] plus a gives [b, a].
                    list.removeAll { it == value }
                    list.add(value)
                    if (AppConfig.isPrintLog()) {
                        "onInjectEvent: value = $value history = $list"
                    }
                }
                list
            }.collectLatest {
                // The copy, taken under the lock, is unaffected by later additions or clears.
                historyFlow.emit(synchronized(it) { ArrayList(it) })
            }
        }

        coroutineScope.launch {
            invalidate.collectLatest {
                if(AppConfig.isPrintLog()){
                    "onInvalidate: clear history"
                }
                synchronized(history) {
                    history.clear()
                }
                // A snapshot of the cleared list is pushed downstream.
                historyFlow.emit(synchronized(history) { ArrayList(history) })
            }
        }

    }
}
