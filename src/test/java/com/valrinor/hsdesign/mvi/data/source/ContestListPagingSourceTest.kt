/*
 * Builds contest list paging sources with different filter arguments and a mode as the last
 * argument, and checks when a cache key is set.
 */
package com.valrinor.hsdesign.mvi.data.source

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Only the unfiltered contest list in mode 0 is cached.
 */
class ContestListPagingSourceTest {

    @Test
    fun theUnfilteredListInModeZeroHasTheFixedCacheKey() {
        // With every filter null or empty and mode 0, the cache key is the fixed string and
        // invalidKey is Int.MAX_VALUE.
        val source = ContestListPagingSource(null, "", null, null, 0)
        assertEquals("___CONTEST_LIST", source.cacheKey)
        assertEquals(Int.MAX_VALUE, source.invalidKey)
    }

    @Test
    fun aFilterOrAnotherModeTurnsTheCacheOff() {
        // A value in the first argument, mode 1, or a value in the third argument each turn the
        // cache off.
        assertNull(ContestListPagingSource("2024", null, null, null, 0).cacheKey)
        assertNull(ContestListPagingSource(null, null, null, null, 1).cacheKey)
        assertEquals(false, ContestListPagingSource(null, null, "7", null, 0).cacheEnable)
    }
}
