/** Stand-in for AndroidX Paging 3's PagingSource with its LoadParams and LoadResult: loads one page per key and can be invalidated. */
package androidx.paging

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

abstract class PagingSource<Key : Any, Value> {

    private val invalidFlag = AtomicBoolean(false)
    private val onInvalidatedCallbacks = CopyOnWriteArrayList<() -> Unit>()

    /** Whether this source can load from any key (placeholder jumps); this stand-in never jumps. */
    open val jumpingSupported: Boolean
        get() = false

    /** Whether one key may be used for several loads in a row. */
    open val keyReuseSupported: Boolean
        get() = false

    val invalid: Boolean
        get() = invalidFlag.get()

    /** Marks this source invalid once; the Pager then builds a new one and refreshes from it. */
    fun invalidate() {
        if (invalidFlag.compareAndSet(false, true)) {
            // a callback may unregister itself while it runs
            for (callback in onInvalidatedCallbacks.toList()) {
                callback()
            }
        }
    }

    /** Called once on invalidation; at once when this source is invalid already. */
    fun registerInvalidatedCallback(onInvalidatedCallback: () -> Unit) {
        onInvalidatedCallbacks.add(onInvalidatedCallback)
        if (invalid && onInvalidatedCallbacks.remove(onInvalidatedCallback)) {
            onInvalidatedCallback()
        }
    }

    fun unregisterInvalidatedCallback(onInvalidatedCallback: () -> Unit) {
        onInvalidatedCallbacks.remove(onInvalidatedCallback)
    }

    abstract suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value>

    /** The key to refresh from when a new source replaces this one, from the state of the old list. */
    abstract fun getRefreshKey(state: PagingState<Key, Value>): Key?

    sealed class LoadParams<Key : Any>(
        val loadSize: Int,
        val placeholdersEnabled: Boolean,
    ) {
        abstract val key: Key?

        class Refresh<Key : Any>(override val key: Key?, loadSize: Int, placeholdersEnabled: Boolean) :
            LoadParams<Key>(loadSize, placeholdersEnabled)

        class Append<Key : Any>(override val key: Key, loadSize: Int, placeholdersEnabled: Boolean) :
            LoadParams<Key>(loadSize, placeholdersEnabled)

        class Prepend<Key : Any>(override val key: Key, loadSize: Int, placeholdersEnabled: Boolean) :
            LoadParams<Key>(loadSize, placeholdersEnabled)
    }

    sealed class LoadResult<Key : Any, Value> {

        data class Error<Key : Any, Value>(val throwable: Throwable) : LoadResult<Key, Value>()

        /** The source can no longer answer; the Pager invalidates it and refreshes from a new one. */
        class Invalid<Key : Any, Value> : LoadResult<Key, Value>() {
            override fun toString() = "LoadResult.Invalid"
        }

        data class Page<Key : Any, Value> @JvmOverloads constructor(
            val data: List<Value>,
            val prevKey: Key?,
            val nextKey: Key?,
            val itemsBefore: Int = COUNT_UNDEFINED,
            val itemsAfter: Int = COUNT_UNDEFINED,
        ) : LoadResult<Key, Value>() {
            init {
                require(itemsBefore == COUNT_UNDEFINED || itemsBefore >= 0) { "itemsBefore cannot be negative" }
                require(itemsAfter == COUNT_UNDEFINED || itemsAfter >= 0) { "itemsAfter cannot be negative" }
            }

            companion object {
                const val COUNT_UNDEFINED = Int.MIN_VALUE
            }
        }
    }
}
