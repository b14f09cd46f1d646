/*
 * Follows the label test's pattern for hash tags: one tag is seeded in the database cache under
 * its list key, and getHashTagList runs with init set to true. With no server answer, the first
 * value of the repository's data flow must still list the seeded tag, compared by id.
 */
package com.valrinor.hscommunity.mvi.data

import com.talvario.appinfo.AppGlobals
import com.talvario.cache.CacheManager
import com.valrinor.hscommunity.mvi.data.bean.HashTagItemBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The community's hash tags: the cached list shows first and stays when the network fails. */
@RunWith(RobolectricTestRunner::class)
class HashTagListRepositoryTest {

    @Before
    fun setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aFailedFetchKeepsTheCachedTags() = runBlocking {
        CacheManager.getDBCache().setCache("__HashTagList", arrayListOf(HashTagItemBean("t1", "Loft")))
        val repository = HashTagListRepository()
        // Dispatchers.Unconfined starts the work on the calling thread at once instead of queuing
        // it on another dispatcher.
        repository.getHashTagList(Dispatchers.Unconfined, init = true)
        assertEquals(listOf("t1"), repository.data.first().map { it.id })
    }
}
