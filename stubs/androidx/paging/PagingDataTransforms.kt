@file:JvmName("PagingDataTransforms")
/** Stand-in for AndroidX Paging 3's PagingData transforms: map, filter, header and footer items. */
package androidx.paging

fun <T, R> PagingData<T>.map(transform: suspend (T) -> R): PagingData<R> {
    val upstream = this.transform
    return PagingData(handle) { event -> upstream(event).map { transform(it) } }
}

fun <T> PagingData<T>.filter(predicate: suspend (T) -> Boolean): PagingData<T> {
    val upstream = this.transform
    return PagingData(handle) { event -> upstream(event).filter { predicate(it) } }
}

fun <T, R> PagingData<T>.flatMap(transform: suspend (T) -> Iterable<R>): PagingData<R> {
    val upstream = this.transform
    return PagingData(handle) { event -> upstream(event).flatMap { transform(it) } }
}

/** Puts item before the first one once nothing more loads before it (FULL_COMPLETE), or always (SOURCE_COMPLETE) when the list has items. */
fun <T> PagingData<T>.insertHeaderItem(
    terminalSeparatorType: TerminalSeparatorType = TerminalSeparatorType.FULL_COMPLETE,
    item: T,
): PagingData<T> {
    val upstream = this.transform
    return PagingData(handle) { event ->
        val items = upstream(event)
        if (event.states.prepend.endOfPaginationReached &&
            (terminalSeparatorType == TerminalSeparatorType.FULL_COMPLETE || items.isNotEmpty())
        ) listOf(item) + items else items
    }
}

/** Puts item after the last one once nothing more loads after it. */
fun <T> PagingData<T>.insertFooterItem(
    terminalSeparatorType: TerminalSeparatorType = TerminalSeparatorType.FULL_COMPLETE,
    item: T,
): PagingData<T> {
    val upstream = this.transform
    return PagingData(handle) { event ->
        val items = upstream(event)
        if (event.states.append.endOfPaginationReached &&
            (terminalSeparatorType == TerminalSeparatorType.FULL_COMPLETE || items.isNotEmpty())
        ) items + item else items
    }
}

/** When header and footer items appear: at the end of the list even if it is empty, or only beside items. */
enum class TerminalSeparatorType {
    FULL_COMPLETE,
    SOURCE_COMPLETE,
}
