/*
 * Tests the caching wrapper around a paging source. MediatorPagingSourceFactory, given a scope and
 * a source, hands out sources one after another: the first reads only the cache, and the second
 * loads from the wrapped source and stores its refresh page. A later MediatorPagingSource made
 * with true reads that page back without calling the network. Each test's cache key includes
 * nanoTime, so pages stored under another key are never read. The coroutineScope blocks end only
 * when all work launched in them has finished, so the reads that follow see what was stored.
 */
package com.talvario.android.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A paged list shows its cached first page at once, then loads from the network and caches it. */
@RunWith(RobolectricTestRunner::class)
class MediatorPagingSourceTest {

    /**
     * Fake network source. Each load counts itself and returns one item named after its key, with
     * the next key one higher. invalidKey is Int.MAX_VALUE, which the cached page is expected to
     * use as its next key.
     */
    private class DesignSource(override val cacheKey: String?) : PagingSource<Int, String>(),
        IMediatorCacheProvider<Int> {
        var loads = 0

        override val invalidKey: Int
            get() = Int.MAX_VALUE

        override fun getRefreshKey(state: PagingState<Int, String>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, String> {
            loads++
            return LoadResult.Page(listOf("design-${params.key ?: 0}"), null, (params.key ?: 0) + 1)
        }
    }

    /**
     * A refresh with no key, a load size of 20 and no placeholders.
     */
    private fun refresh() = PagingSource.LoadParams.Refresh<Int>(null, 20, false)

    @Test
    fun theFirstSourceReadsTheCacheAndTheNextLoadsAndStoresTheFirstPage() = runBlocking {
        val network = DesignSource("designs-" + System.nanoTime())
        coroutineScope {
            val factory = MediatorPagingSourceFactory(this) { network }
            // Nothing cached yet: the first source answers Invalid without asking the network.
            assertTrue(factory().load(refresh()) is PagingSource.LoadResult.Invalid)
            assertEquals(0, network.loads)
            val page = factory().load(refresh()) as PagingSource.LoadResult.Page
            assertEquals(listOf("design-0"), page.data)
            assertEquals(1, network.loads)
        }
        // The stored page comes back from the cache, marked by 996 placeholders after it.
        val cached = MediatorPagingSource(this, true, network).load(refresh()) as PagingSource.LoadResult.Page
        assertEquals(listOf("design-0"), cached.data)
        assertEquals(996, cached.itemsAfter)
        // The cached page's next key is the source's invalidKey, and the load count shows the
        // network was not asked again.
        assertEquals(Int.MAX_VALUE, cached.nextKey)
        assertEquals(1, network.loads)
    }

    @Test
    fun onlyTheRefreshPageIsCachedAndNoKeyMeansNoCache() = runBlocking {
        val network = DesignSource("designs-" + System.nanoTime())
        coroutineScope {
            // An append with key 1 reaches the network, but afterwards the cache read still finds
            // nothing.
            MediatorPagingSource(this, false, network)
                .load(PagingSource.LoadParams.Append(1, 20, false))
        }
        assertTrue(MediatorPagingSource(this, true, network).load(refresh()) is PagingSource.LoadResult.Invalid)

        // A source with a null cacheKey stores nothing, so even after a refresh the cache read
        // gives Invalid.
        val uncached = DesignSource(null)
        coroutineScope { MediatorPagingSource(this, false, uncached).load(refresh()) }
        assertTrue(MediatorPagingSource(this, true, uncached).load(refresh()) is PagingSource.LoadResult.Invalid)
    }
}
