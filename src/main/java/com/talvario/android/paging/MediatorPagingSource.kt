/*
 * Wraps another PagingSource and, based on a flag fixed at construction, either serves the first
 * page from a database cache or loads through the wrapped source and writes that first page back
 * to the cache. Caching applies only when the wrapped source implements IMediatorCacheProvider,
 * has cacheEnable set, and the requested key equals its refreshKey. Jumping, key reuse and
 * refresh-key lookup are passed straight to the wrapped source.
 */
package com.talvario.android.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.talvario.cache.CacheManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediatorPagingSource<Key : Any, Value : Any>(
    private val workScope: CoroutineScope,
    private val useCache: Boolean,
    private val pagingSource: PagingSource<Key, Value>,
) : PagingSource<Key, Value>() {

    override val jumpingSupported: Boolean
        get() = pagingSource.jumpingSupported

    override val keyReuseSupported: Boolean
        get() = pagingSource.keyReuseSupported

    override fun getRefreshKey(state: PagingState<Key, Value>): Key? {
        return pagingSource.getRefreshKey(state)
    }

    override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> {
        return if (useCache) {
            // In cache mode the wrapped source is never called, and any miss ends in
            // LoadResult.Invalid, so paging asks the factory for a new source.
            loadFromCache(params)
        } else {
            val loadFromNet = pagingSource.load(params)
            // The cache write is launched in workScope, so this load returns without waiting for
            // it.
            storeToCache(params, loadFromNet)
            loadFromNet
        }
    }

    suspend fun loadFromCache(params: LoadParams<Key>): LoadResult<Key, Value> {
        (pagingSource as? IMediatorCacheProvider<Key>)?.let { cp ->
            try {
                // The cached page's next key is cp.invalidKey, so a following append arrives with
                // a key other than refreshKey and ends in Invalid.
                if (cp.cacheEnable && params.key == cp.refreshKey) {
                    val cache = withContext(Dispatchers.IO) {
                        CacheManager.getDBCache().get<List<Value>>(cp.cacheKey)
                    }
                    try {
                        // A null or empty cache list falls through to the Invalid result at the
                        // end.
                        cache?.takeIf { it.isNotEmpty() }?.also {
                            // 996 placeholders after the page mark data that came from the cache
                            return LoadResult.Page(
                                it,
                                null,
                                cp.invalidKey, LoadResult.Page.COUNT_UNDEFINED,
                                996
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return LoadResult.Invalid()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return LoadResult.Invalid()
            }
        }
        return LoadResult.Invalid()
    }

    fun storeToCache(params: LoadParams<Key>, loadResult: LoadResult<Key, Value>) {
        (pagingSource as? IMediatorCacheProvider<Key>)?.also { cp ->
            if (cp.cacheEnable && params.key == cp.refreshKey && loadResult is LoadResult.Page<Key, Value>) {
                // The launched write's failures are not caught here.
                workScope.launch(Dispatchers.Default) {
                    CacheManager.getDBCache().setCache(cp.cacheKey, loadResult.data)
                }
            }
        }
    }

    companion object
}
