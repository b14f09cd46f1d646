/*
 * Checks how ContentModel reacts to like events and deletions in the search results. Type 6 wraps
 * a DesignBean, while the type 3 item wraps a plain string.
 */
package com.valrinor.search.viewmodels

import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.model.LikeStatusModel
import com.valrinor.search.model.ContentModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How the search result list follows like and delete events. */
@RunWith(RobolectricTestRunner::class)
class ContentStatusTest {

    @Test
    fun aLikeEventUpdatesTheMatchingDesign() {
        val item = ContentModel(6, DesignBean(id = "d1", likeCount = 3, liked = false))
        // The event for d1 reports liked as true with count 4, and the returned model holds a
        // design with those values in place of count 3.
        val liked = item.applyLikeStatus(listOf(LikeStatusModel("d1", true, 4, 2, "app_homepage_design_page")))

        val design = liked.data as DesignBean
        assertTrue(design.liked)
        assertEquals(4, design.likeCount)
    }

    @Test
    fun aLikeEventForAnotherDesignLeavesTheItemAlone() {
        val item = ContentModel(6, DesignBean(id = "d1", likeCount = 3))
        // No event matches d1, so applyLikeStatus returns the very same item.
        assertSame(item, item.applyLikeStatus(listOf(LikeStatusModel("d2", true, 9, 2, "app_homepage_design_page"))))
    }

    @Test
    fun onlyDeletedDesignsLeaveTheList() {
        // notContainInIds is false when the design's id is among the deleted ids, so that item
        // leaves the list.
        assertFalse(ContentModel(6, DesignBean(id = "d1")).notContainInIds(listOf("d1")))
        assertTrue(ContentModel(6, DesignBean(id = "d2")).notContainInIds(listOf("d1")))
        // Items that are not designs stay, whatever the list holds.
        assertTrue(ContentModel(3, "d1").notContainInIds(listOf("d1")))
    }
}
