/*
 * Int-keyed cache provider whose invalid key is Int.MAX_VALUE.
 */
package com.talvario.android.paging

class HSMediatorCacheProvider(override val cacheKey: String?) : IMediatorCacheProvider<Int> {
    override val invalidKey: Int
        get() = Int.MAX_VALUE
}
