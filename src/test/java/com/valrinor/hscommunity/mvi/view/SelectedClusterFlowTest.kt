/*
 * Maps each emitted filter cluster list to whether any of its clusters has a value chosen, and
 * checks three lists in order.
 */
package com.valrinor.hscommunity.mvi.view

import com.valrinor.hsdesigncore.widget.filter.HSFilterCluster
import com.valrinor.hsdesigncore.widget.filter.HSFilterClusterList
import com.valrinor.hsdesigncore.widget.filter.HSFilterItem
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The all-filters icon of a community tab is filled while some filter is chosen. */
class SelectedClusterFlowTest {

    /**
     * Builds a style cluster with an All item whose value is null and a Modern item whose value is
     * 7. With selectedValue null, only All is marked selected; with 7, only Modern is.
     */
    private fun cluster(selectedValue: String?) = HSFilterCluster(
        "designStyler", "Style", listOf(
            HSFilterItem("designStyler", "All", null, selectedValue == null),
            HSFilterItem("designStyler", "Modern", "7", selectedValue == "7")
        )
    )

    @Test
    fun onlyAChosenValueCountsAsSelected() = runBlocking {
        val lists = flowOf(
            HSFilterClusterList(emptyList()),
            HSFilterClusterList(listOf(cluster(null))),
            HSFilterClusterList(listOf(cluster(null), cluster("7")))
        )
        // An empty list gives false, and so does a list where only All is marked, since All
        // carries no value. Adding a cluster with Modern chosen makes the third result true.
        assertEquals(listOf(false, false, true), SelectedClusterFlow(lists).toList())
    }
}
