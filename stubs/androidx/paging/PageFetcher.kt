/** Stand-in for AndroidX Paging 3's page loading: one generation of a PagingSource, loading pages as the list nears its ends. */
package androidx.paging

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** What one generation shows: its loaded items (null until the first refresh ends) and load states. */
internal class PageEvent(
    val items: List<Any?>?,
    val placeholdersBefore: Int,
    val placeholdersAfter: Int,
    val states: LoadStates,
    /** Counts the changes of the loaded pages; a hint about an older version is stale. */
    val version: Int,
)

/** The list's side of a generation: its events, and what the list asks of it. */
internal interface PageHandle {
    val events: Flow<PageEvent>

    /** The list showed item index of the loaded items (placeholders before them not counted) of version; loadedCount items are shown. */
    fun accessHint(version: Int, index: Int, loadedCount: Int)

    fun retry()

    fun refresh()

    /** Runs the generation's loads in scope (cachedIn), so that a collector's end cuts none of them off. */
    fun loadIn(scope: CoroutineScope) {}
}

/** A fixed list: no source, nothing more to load. */
internal class StaticPageHandle(items: List<Any?>) : PageHandle {
    private val event = PageEvent(
        items, 0, 0,
        LoadStates(LoadState.NotLoading.Incomplete, LoadState.NotLoading.Complete, LoadState.NotLoading.Complete), 0,
    )
    /** One event, then the end: submitData returns once the list shows it. */
    override val events: Flow<PageEvent> = flowOf(event)
    override fun accessHint(version: Int, index: Int, loadedCount: Int) {}
    override fun retry() {}
    override fun refresh() {}
}

internal class PageFetcher<Key : Any, Value>(
    private val source: PagingSource<Key, Value>,
    private val config: PagingConfig,
    private val initialKey: Key?,
) : PageHandle {

    private val pages = ArrayList<PagingSource.LoadResult.Page<Key, Value>>()
    private var states = LoadStates(LoadState.Loading, LoadState.NotLoading.Incomplete, LoadState.NotLoading.Incomplete)
    private var version = 0
    private var refreshed = false
    private val lock = Mutex()
    private val current = MutableStateFlow<PageEvent?>(null)
    private val hints = MutableStateFlow<Hint?>(null)
    private val retries = MutableStateFlow(0)
    private var lastAccessed: Int? = null

    private class Hint(val version: Int, val index: Int, val loadedCount: Int)

    init {
        publish()
    }

    /** The loads of a cached generation, which run in the cache's scope; null while uncached. */
    private var cachedWork: Job? = null

    /** This generation's events, ending when its source is invalidated. */
    override val events: Flow<PageEvent> = channelFlow {
        val shown = launch { current.filterNotNull().collect { send(it) } }
        // an uncached generation loads in its collector's scope, a cached one in the cache's
        (cachedWork ?: work(this)).join()
        shown.cancel()
    }

    override fun loadIn(scope: CoroutineScope) {
        synchronized(this) {
            if (cachedWork == null) cachedWork = work(scope)
        }
    }

    /** Loads the first page, then on each hint and retry, until the source is invalidated. */
    private fun work(scope: CoroutineScope): Job = scope.launch {
        val invalidated = CompletableDeferred<Unit>()
        val onInvalidated: () -> Unit = { invalidated.complete(Unit) }
        source.registerInvalidatedCallback(onInvalidated)
        try {
            val jobs = listOf(
                launch {
                    lock.withLock {
                        // a new collector of an uncached generation shows what is loaded; a
                        // refresh cut off by an earlier collector's end starts again
                        if (!refreshed && states.refresh !is LoadState.Error && !source.invalid) {
                            loadRefresh()
                        }
                    }
                },
                launch { hints.filterNotNull().collect { onHint(it) } },
                launch {
                    var seen = retries.value
                    retries.collect { if (it != seen) { seen = it; onRetry() } }
                },
            )
            invalidated.await()
            jobs.forEach { it.cancel() }
        } finally {
            source.unregisterInvalidatedCallback(onInvalidated)
        }
    }

    override fun accessHint(version: Int, index: Int, loadedCount: Int) {
        hints.value = Hint(version, index, loadedCount)
    }

    override fun retry() {
        retries.value = retries.value + 1
    }

    override fun refresh() {
        source.invalidate()
    }

    /** The state a new source gets its refresh key from. */
    fun pagingState(): PagingState<Key, Value> = synchronized(pages) {
        val before = placeholdersBefore()
        PagingState(pages.toList(), lastAccessed?.let { it + before }, config, before)
    }

    private fun placeholdersBefore(): Int {
        val count = pages.firstOrNull()?.itemsBefore ?: return 0
        return if (config.enablePlaceholders && count != PagingSource.LoadResult.Page.COUNT_UNDEFINED) count else 0
    }

    private fun placeholdersAfter(): Int {
        val count = pages.lastOrNull()?.itemsAfter ?: return 0
        return if (config.enablePlaceholders && count != PagingSource.LoadResult.Page.COUNT_UNDEFINED) count else 0
    }

    private fun publish() {
        val event = synchronized(pages) {
            PageEvent(
                if (refreshed) pages.flatMap { it.data } else null,
                placeholdersBefore(), placeholdersAfter(), states, version,
            )
        }
        current.value = event
    }

    private suspend fun onHint(hint: Hint) = lock.withLock {
        if (hint.version != version || source.invalid) return@withLock
        lastAccessed = hint.index
        if (!refreshed) return@withLock
        if (hint.index >= hint.loadedCount - config.prefetchDistance) {
            loadAppend()
        }
        if (hint.index < config.prefetchDistance) {
            loadPrepend()
        }
    }

    private suspend fun onRetry() = lock.withLock {
        if (source.invalid) return@withLock
        when {
            states.refresh is LoadState.Error -> loadRefresh()
            else -> {
                if (states.append is LoadState.Error) {
                    states = states.copy(append = LoadState.NotLoading.Incomplete)
                    loadAppend()
                }
                if (states.prepend is LoadState.Error) {
                    states = states.copy(prepend = LoadState.NotLoading.Incomplete)
                    loadPrepend()
                }
            }
        }
    }

    /** Loads; a load cut off with its collector leaves the states as they were before it. */
    private suspend fun loadOrRestore(params: PagingSource.LoadParams<Key>): PagingSource.LoadResult<Key, Value> {
        try {
            return source.load(params)
        } catch (e: CancellationException) {
            states = when (params) {
                // an unfinished refresh stays Loading: the next collector starts it again
                is PagingSource.LoadParams.Refresh -> states
                is PagingSource.LoadParams.Append -> states.copy(append = LoadState.NotLoading.Incomplete)
                is PagingSource.LoadParams.Prepend -> states.copy(prepend = LoadState.NotLoading.Incomplete)
            }
            publish()
            throw e
        }
    }

    private suspend fun loadRefresh() {
        states = states.copy(refresh = LoadState.Loading)
        publish()
        val result = loadOrRestore(PagingSource.LoadParams.Refresh(initialKey, config.initialLoadSize, config.enablePlaceholders))
        when (result) {
            is PagingSource.LoadResult.Page -> {
                synchronized(pages) {
                    pages.clear()
                    pages.add(result)
                    refreshed = true
                    version++
                }
                states = LoadStates(
                    LoadState.NotLoading.Incomplete,
                    if (result.prevKey == null) LoadState.NotLoading.Complete else LoadState.NotLoading.Incomplete,
                    if (result.nextKey == null) LoadState.NotLoading.Complete else LoadState.NotLoading.Incomplete,
                )
                publish()
            }
            is PagingSource.LoadResult.Error -> {
                states = states.copy(refresh = LoadState.Error(result.throwable))
                publish()
            }
            is PagingSource.LoadResult.Invalid -> source.invalidate()
        }
    }

    private suspend fun loadAppend() {
        if (states.append != LoadState.NotLoading.Incomplete) return
        val key = synchronized(pages) { pages.lastOrNull()?.nextKey } ?: return
        states = states.copy(append = LoadState.Loading)
        publish()
        val result = loadOrRestore(PagingSource.LoadParams.Append(key, config.pageSize, config.enablePlaceholders))
        when (result) {
            is PagingSource.LoadResult.Page -> {
                synchronized(pages) {
                    pages.add(result)
                    version++
                }
                states = states.copy(
                    append = if (result.nextKey == null) LoadState.NotLoading.Complete else LoadState.NotLoading.Incomplete
                )
                publish()
            }
            is PagingSource.LoadResult.Error -> {
                states = states.copy(append = LoadState.Error(result.throwable))
                publish()
            }
            is PagingSource.LoadResult.Invalid -> source.invalidate()
        }
    }

    private suspend fun loadPrepend() {
        if (states.prepend != LoadState.NotLoading.Incomplete) return
        val key = synchronized(pages) { pages.firstOrNull()?.prevKey } ?: return
        states = states.copy(prepend = LoadState.Loading)
        publish()
        val result = loadOrRestore(PagingSource.LoadParams.Prepend(key, config.pageSize, config.enablePlaceholders))
        when (result) {
            is PagingSource.LoadResult.Page -> {
                synchronized(pages) {
                    pages.add(0, result)
                    version++
                }
                states = states.copy(
                    prepend = if (result.prevKey == null) LoadState.NotLoading.Complete else LoadState.NotLoading.Incomplete
                )
                publish()
            }
            is PagingSource.LoadResult.Error -> {
                states = states.copy(prepend = LoadState.Error(result.throwable))
                publish()
            }
            is PagingSource.LoadResult.Invalid -> source.invalidate()
        }
    }
}
