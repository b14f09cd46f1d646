/*
 * Sends filter events through FilteredFlow and FilterUpdateHandler, both built on a
 * ContentListViewModel for search type 2, and checks which events pass and how a choice updates
 * filterList.
 */
package com.valrinor.search.viewmodels

import androidx.lifecycle.SavedStateHandle
import com.valrinor.hsdesigncore.widget.filter.HSFilterCluster
import com.valrinor.hsdesigncore.widget.filter.HSFilterClusterList
import com.valrinor.hsdesigncore.widget.filter.HSFilterItem
import com.valrinor.hsdesigncore.widget.filter.HSFilterUpdateEvent
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How a filter choice from the filter pop-ups reaches the search results. */
@RunWith(RobolectricTestRunner::class)
class SearchFilterTest {

    // Search type 2 (users) starts no label loading, so only the test changes the filter list.
    private val viewModel = ContentListViewModel(SavedStateHandle(mapOf("SEARCH_TYPE" to 2)))
    /**
     * Two items of the designStyler cluster: All, which has no value and starts selected, and
     * Modern, whose value is 7.
     */
    private val all = HSFilterItem("designStyler", "All", null, true)
    private val modern = HSFilterItem("designStyler", "Modern", "7", false)

    @Test
    fun onlyChoicesSentForThisSearchTypeGetThrough() = runBlocking {
        // Only the event keyed SEARCH_FILTER_2, which matches the view model's search type 2, gets
        // through; the event keyed for type 6 is dropped.
        val events = FilteredFlow(
            flowOf(HSFilterUpdateEvent.SingleCluster("SEARCH_FILTER_6", modern), HSFilterUpdateEvent.SingleCluster("SEARCH_FILTER_2", modern)),
            viewModel
        ).toList()

        assertEquals(listOf("SEARCH_FILTER_2"), events.map { it.key })
    }

    @Test
    fun aChoiceSelectsItsItemInItsCluster() {
        // The cluster starts with All selected.
        viewModel.filterList.value = HSFilterClusterList(listOf(HSFilterCluster("designStyler", "Style", listOf(all, modern))))

        // A single-cluster event carrying Modern marked as selected makes it the cluster's
        // selected item, so its value 7 is read back.
        FilterUpdateHandler(viewModel).handle(HSFilterUpdateEvent.SingleCluster("SEARCH_FILTER_2", modern.copy(selected = true)))

        assertEquals("7", viewModel.filterList.value["designStyler"]?.selectedItem?.value)
    }
}
