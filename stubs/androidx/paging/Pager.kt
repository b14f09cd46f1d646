/** Stand-in for AndroidX Paging 3's Pager: a flow of PagingData, one generation per PagingSource, a new one on each invalidation. */
package androidx.paging

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class Pager<Key : Any, Value> @JvmOverloads constructor(
    config: PagingConfig,
    initialKey: Key? = null,
    pagingSourceFactory: () -> PagingSource<Key, Value>,
) {

    val flow: Flow<PagingData<Value>> = channelFlow {
        var previous: PageFetcher<Key, Value>? = null
        while (true) {
            val source = pagingSourceFactory()
            val invalidated = CompletableDeferred<Unit>()
            source.registerInvalidatedCallback { invalidated.complete(Unit) }
            // the first generation starts at initialKey, each later one where the source says
            // the old list stood
            val key = previous?.let { source.getRefreshKey(it.pagingState()) } ?: if (previous == null) initialKey else null
            val fetcher = PageFetcher(source, config, key)
            send(PagingData<Value>(fetcher) { event -> @Suppress("UNCHECKED_CAST") (event.items as List<Value>) })
            invalidated.await()
            previous = fetcher
        }
    }
}
