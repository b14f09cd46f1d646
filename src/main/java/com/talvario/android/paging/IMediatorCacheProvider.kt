/*
 * Paging cache settings; caching is enabled only when cacheKey is non-empty.
 */
package com.talvario.android.paging

interface IMediatorCacheProvider<Key : Any> {
    val cacheKey: String?

    val cacheEnable: Boolean
        get() = !cacheKey.isNullOrEmpty()

    val refreshKey: Key?
        get() = null

    val invalidKey: Key
}
