/*
 * Unit tests of HSFilterCluster's selection functions and its conversion to UI state, with no
 * Android host. Each selection function returns a cluster, and when the input changes nothing, the
 * tests assert that it is the same instance. The fixture cluster "style" holds three items with
 * only Nordic selected.
 */
package com.valrinor.hsdesigncore.widget.filter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class HSFilterClusterTest {

    /**
     * Nordic, at index 1, is the only selected item. Every test starts from this unchanged
     * fixture.
     */
    private val style = HSFilterCluster(
        "style", "Style",
        listOf(
            HSFilterItem("style", "Modern", "1", false),
            HSFilterItem("style", "Nordic", "2", true),
            HSFilterItem("style", "Loft", "3", false)
        )
    )

    @Test
    fun selectingAnItemClearsTheOthers() {
        // A fresh item with Loft's fields and selected set to false is passed in. The result has
        // Loft alone selected, so Nordic's selection is cleared.
        val picked = style.selectItem(HSFilterItem("style", "Loft", "3", false))
        assertEquals(listOf("Loft"), picked.selectedItems.map { it.name })
    }

    @Test
    fun anItemOfAnotherClusterChangesNothing() {
        // The item's first field is "room", not the cluster's "style", so the very same cluster
        // comes back. Passing null does the same.
        assertSame(style, style.selectItem(HSFilterItem("room", "Loft", "3", false)))
        assertSame(style, style.selectItem(null as HSFilterItem?))
    }

    @Test
    fun anIndexOutsideTheListClearsTheSelection() {
        // Index 7 lies beyond the three items and clears the selection. Index 0 selects Modern.
        assertNull(style.selectItem(7).selectedItem)
        assertEquals("Modern", style.selectItem(0).selectedItem?.name)
    }

    @Test
    fun emptySelectionKeepsTheCurrentOne() {
        // An empty list returns the same instance, with Nordic still selected. Two items come back
        // selected in the order given: Modern, then Loft.
        assertSame(style, style.selectItems(emptyList()))
        val both = style.selectItems(listOf(HSFilterItem("style", "Modern", "1", false), HSFilterItem("style", "Loft", "3", false)))
        assertEquals(listOf("Modern", "Loft"), both.selectedItems.map { it.name })
    }

    @Test
    fun dropDownTagNamesTheSelectedItem() {
        val args = HSSingleClusterFilterArgs("EVENT", style, null)
        // The tag takes the selected item's name and is expanded because there is a selection. The
        // lambda passed in is returned unchanged by onObtainSingleFilterArgs.
        val tag = style.toDropDownTagUiState { args }
        assertEquals("Nordic", tag.name)
        assertTrue(tag.expanded)
        assertSame(args, tag.onObtainSingleFilterArgs())

        // Index 9 clears the selection, so the tag falls back to the cluster title "Style" and is
        // not expanded.
        val none = style.selectItem(9).toDropDownTagUiState { args }
        assertEquals("Style", none.name)
        assertFalse(none.expanded)
    }

    @Test
    fun eachItemReportsItselfToTheClusterCallback() {
        val seen = mutableListOf<String>()
        // items[2] is Loft. Its onSelect passes the item to the callback given to toUiState, and
        // only one call is recorded.
        style.toUiState { seen.add(it.name) }.items[2].onSelect()
        assertEquals(listOf("Loft"), seen)
    }
}
