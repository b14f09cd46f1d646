/*
 * An event naming a key and the chosen filter items, published on HSBus by post(); SingleCluster
 * wraps its one item in a list.
 */
package com.valrinor.hsdesigncore.widget.filter

import com.allemex.businessimpl.common.bus.HSBus

sealed class HSFilterUpdateEvent(val key: String, val result: List<HSFilterItem>) {
    class SingleCluster(key: String, result: HSFilterItem) : HSFilterUpdateEvent(key, listOf(result))
    class MultiCluster(key: String, result: List<HSFilterItem>) : HSFilterUpdateEvent(key, result)

    fun post() {
        HSBus.post(this)
    }
}
