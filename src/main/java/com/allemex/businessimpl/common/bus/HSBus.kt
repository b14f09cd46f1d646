package com.allemex.businessimpl.common.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The app-wide event bus: one [FlowBus]; events are posted from any thread and reach the
 * collectors that are collecting at that moment.
 */
object HSBus {

    @JvmField
    val busImpl = FlowBus()

    @JvmStatic
    fun getBusImpl(): FlowBus = busImpl

    private val postScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @JvmStatic
    fun post(any: Any) {
        busImpl.post(postScope, any)
    }

    inline fun <reified T> of(): Flow<T> = busImpl.of(T::class.java)

    /**
     * Calls [block] for each [clazz] event while [lifecycle] is at least started; stops when it is
     * destroyed.
     */
    @JvmStatic
    fun <T> observe(clazz: Class<T>, lifecycle: Lifecycle, block: (T) -> Unit): Job =
        lifecycle.coroutineScope.launch {
            busImpl.of(clazz).awareLifecycle(lifecycle, Lifecycle.State.STARTED).collect { block(it) }
        }

    /**
     * Calls [block] for each [clazz] event until [scope] is cancelled.
     */
    @JvmStatic
    fun <T> observe(clazz: Class<T>, scope: CoroutineScope, block: (T) -> Unit): Job =
        scope.launch {
            busImpl.of(clazz).collect { block(it) }
        }

    inline fun <reified T> observe(lifecycle: Lifecycle, noinline block: (T) -> Unit): Job =
        observe(T::class.java, lifecycle, block)
}
