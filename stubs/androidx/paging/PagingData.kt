/** Stand-in for AndroidX Paging 3's PagingData: one generation of paged items, with the transforms applied to them on the way to the list. */
package androidx.paging

class PagingData<T> internal constructor(
    internal val handle: PageHandle,
    /** Turns a generation's loaded items (and states) into the items the list shows. */
    internal val transform: suspend (PageEvent) -> List<T>,
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> empty(): PagingData<T> = from(emptyList())

        /** A fixed list, shown at once, with nothing more to load. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> from(data: List<T>): PagingData<T> =
            PagingData(StaticPageHandle(data.toList())) { event -> event.items as List<T> }
    }
}
