/** Stand-in for AndroidX Paging 3's ItemSnapshotList: the list a PagingDataAdapter shows, placeholders as null. */
package androidx.paging

class ItemSnapshotList<T>(
    val placeholdersBefore: Int,
    val placeholdersAfter: Int,
    /** The loaded items alone. */
    val items: List<T>,
) : AbstractList<T?>() {

    override val size: Int
        get() = placeholdersBefore + items.size + placeholdersAfter

    override fun get(index: Int): T? = when (index) {
        in 0 until placeholdersBefore -> null
        in placeholdersBefore until placeholdersBefore + items.size -> items[index - placeholdersBefore]
        in placeholdersBefore + items.size until size -> null
        else -> throw IndexOutOfBoundsException("Illegal attempt to access index $index in ItemSnapshotList of size $size")
    }
}
