package com.valrinor.hstoolv2.js

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The design tool keeps one unsaved design in the file cache, so it can offer to resume it.
 */
@RunWith(RobolectricTestRunner::class)
class DesignLocalCacheManagerTest {

    @Test
    fun aSecondDraftReplacesTheFirstAndRemoveClearsIt() {
        DesignLocalCacheManager.put(DesignLocalCache("c1", 1L, "v5", "r1", null))
        DesignLocalCacheManager.put(DesignLocalCache("c2", 2L, "v5", null, "d2"))
        assertEquals("c2", DesignLocalCacheManager.get()?.cacheId)
        DesignLocalCacheManager.remove()
        assertNull(DesignLocalCacheManager.get())
    }
}
