/** Stand-in for AndroidX Paging 3's PagingDataAdapter: a RecyclerView adapter that shows PagingData, diffing each update with a DiffUtil item callback. */
package androidx.paging

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext

abstract class PagingDataAdapter<T, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    private val diffCallback: DiffUtil.ItemCallback<T>,
    private val mainDispatcher: CoroutineContext = Dispatchers.Main,
    @Suppress("unused") private val workerDispatcher: CoroutineContext = Dispatchers.Default,
) : RecyclerView.Adapter<VH>() {

    /** What the list shows: placeholders (null) before, the items, placeholders after. */
    private var shown = ItemSnapshotList<T>(0, 0, emptyList())
    private var shownVersion = -1
    private var handle: PageHandle? = null
    private var lastAccessed = -1
    private var collecting: Job? = null
    private val hintHandler = Handler(Looper.getMainLooper())
    private val hintLater = Runnable { if (lastAccessed >= 0) sendHint(lastAccessed) }

    private val loadStates = MutableStateFlow<CombinedLoadStates?>(null)
    private val loadStateListeners = CopyOnWriteArrayList<(CombinedLoadStates) -> Unit>()
    private val pagesUpdatedListeners = CopyOnWriteArrayList<() -> Unit>()
    private val pagesUpdated = MutableSharedFlow<Unit>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** The load states of the shown generation; emits the current one to each new collector. */
    val loadStateFlow: Flow<CombinedLoadStates> = loadStates.filterNotNull()

    /** Emits after each change of the shown items. */
    val onPagesUpdatedFlow: Flow<Unit> = pagesUpdated.asSharedFlow()

    /**
     * Shows pagingData, and keeps showing its updates until another PagingData is submitted (which
     * ends this call) or the caller is cancelled.
     */
    suspend fun submitData(pagingData: PagingData<T>) {
        coroutineScope {
            val job = launch(start = kotlinx.coroutines.CoroutineStart.LAZY) {
                pagingData.handle.events.collect { event -> present(pagingData, event) }
            }
            val previous = collecting
            collecting = job
            previous?.cancel()
            handle = pagingData.handle
            lastAccessed = -1
            job.start()
            job.join()
        }
    }

    private suspend fun present(pagingData: PagingData<T>, event: PageEvent) {
        val items = event.items?.let { pagingData.transform(event) }
        withContext(mainDispatcher) {
            if (handle !== pagingData.handle) return@withContext
            if (items != null) {
                val old = shown
                val new = ItemSnapshotList(event.placeholdersBefore, event.placeholdersAfter, items)
                val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize() = old.size
                    override fun getNewListSize() = new.size
                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val a = old[oldItemPosition]
                        val b = new[newItemPosition]
                        return if (a == null || b == null) a == null && b == null else diffCallback.areItemsTheSame(a, b)
                    }

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val a = old[oldItemPosition]
                        val b = new[newItemPosition]
                        return if (a == null || b == null) a == null && b == null else diffCallback.areContentsTheSame(a, b)
                    }

                    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                        val a = old[oldItemPosition] ?: return null
                        val b = new[newItemPosition] ?: return null
                        return diffCallback.getChangePayload(a, b)
                    }
                }, true)
                shown = new
                shownVersion = event.version
                diff.dispatchUpdatesTo(this@PagingDataAdapter)
            }
            val states = CombinedLoadStates(event.states.refresh, event.states.prepend, event.states.append, event.states)
            if (loadStates.value != states) {
                loadStates.value = states
                for (listener in loadStateListeners) listener(states)
            }
            if (items != null) {
                pagesUpdated.tryEmit(Unit)
                for (listener in pagesUpdatedListeners) listener()
                // the list grew or shrank under the last shown position: tell the source again
                if (lastAccessed >= 0) sendHint(lastAccessed)
            }
        }
    }

    private fun sendHint(position: Int) {
        val current = handle ?: return
        if (shownVersion < 0) return
        current.accessHint(shownVersion, position - shown.placeholdersBefore, shown.items.size)
    }

    /**
     * The item at position (null for a placeholder); tells the source the list got there, so that it loads on near
     * the ends: after the layout that asks, since what the source loads changes the list.
     */
    protected fun getItem(position: Int): T? {
        lastAccessed = position
        hintHandler.removeCallbacks(hintLater)
        hintHandler.post(hintLater)
        return shown[position]
    }

    /** The item at index, without telling the source. */
    fun peek(index: Int): T? = shown[index]

    /** A copy of what the list shows now. */
    fun snapshot(): ItemSnapshotList<T> = ItemSnapshotList(shown.placeholdersBefore, shown.placeholdersAfter, shown.items.toList())

    override fun getItemCount(): Int = shown.size

    /** Loads again what failed, when the last load failed. */
    fun retry() {
        handle?.retry()
    }

    /** Reloads from a new PagingSource (the current one is invalidated). */
    fun refresh() {
        handle?.refresh()
    }

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        loadStateListeners.add(listener)
        loadStates.value?.let(listener)
    }

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        loadStateListeners.remove(listener)
    }

    /** Called after each change of the shown items. */
    fun addOnPagesUpdatedListener(listener: () -> Unit) {
        pagesUpdatedListeners.add(listener)
    }

    fun removeOnPagesUpdatedListener(listener: () -> Unit) {
        pagesUpdatedListeners.remove(listener)
    }

    /** This adapter followed by footer, which shows the state of loading on at the end. */
    fun withLoadStateFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener { footer.loadState = it.append }
        return ConcatAdapter(this, footer)
    }

    /** header, which shows the state of loading before the start, followed by this adapter. */
    fun withLoadStateHeader(header: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener { header.loadState = it.prepend }
        return ConcatAdapter(header, this)
    }

    fun withLoadStateHeaderAndFooter(header: LoadStateAdapter<*>, footer: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener {
            header.loadState = it.prepend
            footer.loadState = it.append
        }
        return ConcatAdapter(header, this, footer)
    }
}
