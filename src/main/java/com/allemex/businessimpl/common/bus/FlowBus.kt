/*
 * FlowBus relays posted objects to their current collectors, and of() filters them by class;
 * awareLifecycle delivers a flow's values once a lifecycle reaches a state, keeping only the
 * newest pending value.
 */
package com.allemex.businessimpl.common.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.launch

class FlowBus {

    /**
     * With no replay, objects posted while nobody collects are dropped.
     */
    private val _bus = MutableSharedFlow<Any>()
    val bus = _bus.asSharedFlow()

    fun <T> of(clazz: Class<T>): Flow<T> = bus.filter {
        clazz.isInstance(it)
    } as Flow<T>

    fun post(coroutineScope: CoroutineScope, any: Any){
        coroutineScope.launch {
            _bus.emit(any)
        }
    }

}

/**
 * 自定义生命周期函数，仅当生命周期至少状态为[state]时调用[send]发送数据
 */
fun <T> Flow<T>.awareLifecycle(lifecycle: Lifecycle, state: Lifecycle.State) = channelFlow<T> {
    // last() waits for the upstream to complete, and joining the final job keeps the channel open
    // until that value is sent.
    runningFold(null) { accumulator: EventGeneration?, value: T ->
        //对于之前结果的Accumulator取消之前的任务，并记录value
        accumulator?.job?.cancel()
        // If values A and B arrive before the state is reached, A's job is cancelled and only B is
        // sent.
        EventGeneration(
            lifecycle.coroutineScope.launch { lifecycle.whenStateAtLeast(state) { send(value) } },
            value
        )
    }.last()?.job?.join()
}
