/*
 * Checks how design beans and also-like items become the snapshots handed to detail pages, and how
 * award codes map to award types. Missing text and author fields become empty strings. A default
 * bean gives caseFrom 2.
 */
package com.valrinor.hsdesignapi.model

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The snapshots handed to the design detail pages (opening a design from a list).
 */
class DesignSnapshotTest {

    @Test
    fun designSnapshotCarriesTheDesignAndItsAuthor() {
        val bean = DesignBean(
            author = Author(id = "u1", firstName = "Ada", lastName = "Li"),
            id = "d1", toolVersion = "3", title = "Loft", description = "bright",
            image = "http://img/d1.png", modified = 42L, caseFrom = 1, bizType = 2
        )
        val snapshot = bean.toSnapshot()
        assertEquals("d1", snapshot.id)
        assertEquals("http://img/d1.png", snapshot.image)
        assertEquals("3", snapshot.toolVersion)
        assertEquals("Loft", snapshot.title)
        // The Long modified time 42 is carried in the snapshot as the string 42.
        assertEquals("42", snapshot.modified)
        assertEquals("u1", snapshot.author.id)
        assertEquals("Ada", snapshot.author.firstName)
        assertEquals(1, snapshot.caseFrom)
        assertEquals(2, snapshot.bizType)
    }

    @Test
    fun designWithoutAuthorOrTextGivesEmptyFields() {
        val snapshot = DesignBean().toSnapshot()
        assertEquals("", snapshot.id)
        assertEquals("", snapshot.title)
        // A bean with no author still gives an author snapshot, with all four of its fields empty.
        assertEquals(DesignAuthorSnapshot("", "", "", ""), snapshot.author)
        assertEquals(2, snapshot.caseFrom)
    }

    @Test
    fun alsoLikeSnapshotTakesAuthorAndKindFromTheWrapper() {
        // The wrapper carries author u2, bizType 4, the value b1 and caseFrom 3, around an inner
        // design whose own author is other.
        val item = FeedAlsoLikeData(
            Author(id = "u2"), 4, "b1",
            DesignBean(author = Author(id = "other"), id = "d2", title = "Nook"), 3
        )
        val snapshot = item.toSnapshot()
        assertEquals("d2", snapshot.id)
        assertEquals("Nook", snapshot.title)
        // Author and kind come from the wrapper: u2, caseFrom 3 and bizType 4 win over the inner
        // design's values, while id and title still come from the design.
        assertEquals("u2", snapshot.author.id)
        assertEquals(3, snapshot.caseFrom)
        assertEquals(4, snapshot.bizType)
    }

    @Test
    fun awardCodesMapToTheirTypes() {
        // Codes 2, 3 and 4 map to TOP, CREATIVE and POP, while 1 and null both give NONE.
        assertEquals(AwardType.TOP, 2.toAwardType())
        assertEquals(AwardType.CREATIVE, 3.toAwardType())
        assertEquals(AwardType.POP, 4.toAwardType())
        assertEquals(AwardType.NONE, 1.toAwardType())
        assertEquals(AwardType.NONE, (null as Int?).toAwardType())
    }
}
