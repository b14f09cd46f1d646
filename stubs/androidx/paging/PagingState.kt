/** Stand-in for AndroidX Paging 3's PagingState: the loaded pages and last accessed position, for PagingSource.getRefreshKey. */
package androidx.paging

class PagingState<Key : Any, Value>(
    val pages: List<PagingSource.LoadResult.Page<Key, Value>>,
    /** Last position the list accessed (placeholders before the first page counted), or null. */
    val anchorPosition: Int?,
    val config: PagingConfig,
    private val leadingPlaceholderCount: Int,
) {

    fun isEmpty(): Boolean = pages.all { it.data.isEmpty() }

    fun firstItemOrNull(): Value? = pages.firstOrNull { it.data.isNotEmpty() }?.data?.firstOrNull()

    fun lastItemOrNull(): Value? = pages.lastOrNull { it.data.isNotEmpty() }?.data?.lastOrNull()

    /** The loaded item nearest to anchorPosition, or null when nothing is loaded. */
    fun closestItemToPosition(anchorPosition: Int): Value? {
        if (isEmpty()) return null
        var index = anchorPosition - leadingPlaceholderCount
        if (index < 0) return firstItemOrNull()
        for (page in pages) {
            if (index < page.data.size) return page.data[index]
            index -= page.data.size
        }
        return lastItemOrNull()
    }

    /** The loaded page holding anchorPosition, or the first / last page when it lies before / after them. */
    fun closestPageToPosition(anchorPosition: Int): PagingSource.LoadResult.Page<Key, Value>? {
        if (isEmpty()) return null
        var index = anchorPosition - leadingPlaceholderCount
        var pageIndex = 0
        while (pageIndex < pages.lastIndex && index > pages[pageIndex].data.lastIndex) {
            index -= pages[pageIndex].data.size
            pageIndex++
        }
        return if (index < 0) pages.first() else pages[pageIndex]
    }

    override fun toString() =
        "PagingState(pages=$pages, anchorPosition=$anchorPosition, config=$config, leadingPlaceholderCount=$leadingPlaceholderCount)"
}
