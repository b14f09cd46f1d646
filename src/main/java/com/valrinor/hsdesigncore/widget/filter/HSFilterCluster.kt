/*
 * Holds one filter group's items and changes selection by returning a new copy rather than
 * mutating it. Every select method rebuilds each item with a recomputed selected flag, so callers
 * must keep the returned instance.
 */
package com.valrinor.hsdesigncore.widget.filter

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HSFilterCluster(val id: String,
                           val name: String,
                           val items: List<HSFilterItem>) : Serializable {

    val selectedItem: HSFilterItem?
        get() {
            return items.firstOrNull { it.selected }
        }

    val selectedItems: List<HSFilterItem>
        get() {
            return items.filter { it.selected }
        }

    fun selectItem(hsFilterItem: HSFilterItem?): HSFilterCluster {
        // A null item, or one whose clusterId belongs to another group, leaves this cluster
        // unchanged.
        if (hsFilterItem?.clusterId != id) {
            return this
        }
        // Matching is by value, so items sharing that value all end up selected.
        val newItems = items.map { it.copy(selected = it.value == hsFilterItem?.value) }
        return copy(items = newItems)
    }

    fun selectItemById(id: String): HSFilterCluster {
        // This id parameter shadows the cluster's id and is compared against item values.
        val newItems = items.map { it.copy(selected = id == it.value) }
        return copy(items = newItems)
    }

    fun selectItem(index: Int): HSFilterCluster {
        // An index outside the list, such as -1, clears every selection.
        val newItems = items.mapIndexed { curIndex, hsFilterItem -> hsFilterItem.copy(selected = index == curIndex) }
        return copy(items = newItems)
    }

    /**
     * multi select mode
     */
    fun selectItems(items: List<HSFilterItem>?): HSFilterCluster {
        if (items.isNullOrEmpty()) {
            return this
        }
        // An item is selected only if some given item matches both its clusterId and value, so any
        // item not listed is deselected.
        val newItems = this.items.map { hsFilterItem ->
            hsFilterItem.copy(selected = items.any { it.clusterId == hsFilterItem.clusterId && it.value == hsFilterItem.value })
        }
        return copy(items = newItems)
    }
}
