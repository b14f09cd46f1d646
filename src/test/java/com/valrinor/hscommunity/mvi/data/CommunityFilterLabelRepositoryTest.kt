/*
 * Seeds the database cache with one label group under the repository's list key, builds the
 * repository inside a blocking scope, and fetches with the true flag. The test has no server
 * answer to give, so the fetch fails, and the first value of the label flow must still be the
 * seeded group, compared by its bizType only.
 */
package com.valrinor.hscommunity.mvi.data

import com.talvario.appinfo.AppGlobals
import com.talvario.cache.CacheManager
import com.valrinor.hsdesignapi.model.LabelItemBean
import com.valrinor.hsdesignapi.model.LabelTypeBean
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The community's filter labels: the cached groups show first and stay when the network fails. */
@RunWith(RobolectricTestRunner::class)
class CommunityFilterLabelRepositoryTest {

    @Before
    fun setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aFailedFetchKeepsTheCachedLabels() {
        // The key must match the one the repository reads, or the flow would start empty.
        CacheManager.getDBCache().setCache(
            "__COMMUNITY_LABEL_LIST",
            arrayListOf(LabelTypeBean("designStyle", listOf(LabelItemBean("1", "Loft", "designStyle")), ""))
        )
        // runBlocking does not return until every coroutine started in its scope ends, so any work
        // the repository launches in this scope is done before the flow is read.
        val repository = runBlocking { CommunityFilterLabelRepository(this).also { it.fetchLabelTypeList(true) } }
        assertEquals(listOf("designStyle"), runBlocking { repository.labelTypeList.first() }.map { it.bizType })
    }
}
