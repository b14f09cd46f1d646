/** Stand-in for AndroidX Paging 3's PagingConfig: page size and how far ahead of the last shown item the next page loads. */
package androidx.paging

class PagingConfig @JvmOverloads constructor(
    @JvmField val pageSize: Int,
    @JvmField val prefetchDistance: Int = pageSize,
    @JvmField val enablePlaceholders: Boolean = true,
    @JvmField val initialLoadSize: Int = pageSize * DEFAULT_INITIAL_PAGE_MULTIPLIER,
    @JvmField val maxSize: Int = MAX_SIZE_UNBOUNDED,
    @JvmField val jumpThreshold: Int = COUNT_UNDEFINED,
) {
    /**
     * Paging 3 also requires jumpThreshold to be positive or COUNT_UNDEFINED; this stub skips that
     * check.
     */
    init {
        require(pageSize > 0) { "Page size must be a positive number" }
        require(enablePlaceholders || prefetchDistance > 0) {
            "Placeholders and prefetch are the only ways to trigger loading of more data in PagingData, so either placeholders must be enabled, or prefetch distance must be > 0."
        }
        require(maxSize == MAX_SIZE_UNBOUNDED || maxSize >= pageSize + prefetchDistance * 2) {
            "Maximum size must be at least pageSize + 2*prefetchDist"
        }
    }

    companion object {
        const val MAX_SIZE_UNBOUNDED = Int.MAX_VALUE
        internal const val DEFAULT_INITIAL_PAGE_MULTIPLIER = 3
        internal const val COUNT_UNDEFINED = Int.MIN_VALUE
    }
}
