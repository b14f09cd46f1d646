/** Stand-in for AndroidX Paging 3's LoadState, LoadStates and CombinedLoadStates: the state of each load direction. */
package androidx.paging

sealed class LoadState(val endOfPaginationReached: Boolean) {

    class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached) {
        override fun toString() = "NotLoading(endOfPaginationReached=$endOfPaginationReached)"
        override fun equals(other: Any?) = other is NotLoading && endOfPaginationReached == other.endOfPaginationReached
        override fun hashCode() = endOfPaginationReached.hashCode()

        internal companion object {
            val Complete = NotLoading(true)
            val Incomplete = NotLoading(false)
        }
    }

    object Loading : LoadState(false) {
        override fun toString() = "Loading(endOfPaginationReached=false)"
    }

    class Error(val error: Throwable) : LoadState(false) {
        override fun toString() = "Error(endOfPaginationReached=false, error=$error)"
        override fun equals(other: Any?) = other is Error && error == other.error
        override fun hashCode() = error.hashCode()
    }
}

/** The states of the three load directions of one source. */
data class LoadStates(val refresh: LoadState, val prepend: LoadState, val append: LoadState) {
    internal companion object {
        val IDLE = LoadStates(LoadState.NotLoading.Incomplete, LoadState.NotLoading.Incomplete, LoadState.NotLoading.Incomplete)
    }
}

/** What a PagingDataAdapter reports: the combined states, and those of the PagingSource (no remote mediator here). */
class CombinedLoadStates(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState,
    val source: LoadStates,
    val mediator: LoadStates? = null,
) {
    override fun equals(other: Any?) = other is CombinedLoadStates && refresh == other.refresh &&
        prepend == other.prepend && append == other.append && source == other.source && mediator == other.mediator

    override fun hashCode(): Int {
        var result = refresh.hashCode()
        result = 31 * result + prepend.hashCode()
        result = 31 * result + append.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + (mediator?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "CombinedLoadStates(refresh=$refresh, prepend=$prepend, append=$append, source=$source, mediator=$mediator)"
}
