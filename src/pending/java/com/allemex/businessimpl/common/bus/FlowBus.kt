package com.allemex.businessimpl.common.bus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class FlowBus {

    /**
     * No replay or buffer: events emitted while nothing collects are lost.
     */
    private val _bus = MutableSharedFlow<Any>()
    val bus = _bus.asSharedFlow()

    /**
     * The cast holds because only clazz instances, including subclasses, pass the filter.
     */
    fun <T> of(clazz: Class<T>): Flow<T> = bus.filter {
        clazz.isInstance(it)
    } as Flow<T>

    fun post(coroutineScope: CoroutineScope, any: Any){
        coroutineScope.launch {
            _bus.emit(any)
        }
    }

}
