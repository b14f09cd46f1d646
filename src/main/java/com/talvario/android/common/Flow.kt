/*
 * Observes a flow in a coroutine launched in the given scope, passing each mapped value to a
 * callback unless it equals the previous one.
 */
package com.talvario.android.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun <P, T> Flow<P>.justObserve(scope: CoroutineScope, map: (P) -> T, collector: (T) -> Unit) {
    //链式调用
    val mapFlow = object : Flow<T> {
        override suspend fun collect(downstream: FlowCollector<T>) {
            this@justObserve.collect {
                downstream.emit(map(it))
            }
        }
    }

    // Equality is checked after mapping: if map turns 1 and 2 into the same value, collector runs
    // once.
    mapFlow.distinctUntilChanged().onEach {
        collector(it)
    }.launchIn(scope)
}
