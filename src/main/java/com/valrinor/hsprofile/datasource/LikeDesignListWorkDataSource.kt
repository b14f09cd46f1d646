/*
 * Turns delete and re-render requests into events on shared flows supplied by the caller. Each
 * event is emitted inside a coroutine launched on the given scope, so callers need not suspend.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.PagingSource
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsprofile.utils.RenderPollingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class LikeDesignListWorkDataSource(
    private val userId: String,
    private val deleteEvent: MutableSharedFlow<String>,
    private val renderEvent: MutableSharedFlow<String>,
    private val renderPollingQueue: RenderPollingQueue,
) {

    /**
     * Builds a fresh paging source for the user on each call, since an invalidated paging source
     * cannot be reused.
     */
    private val pagingSourceFactory: () -> PagingSource<Int, DesignBean> = {
        LikeDesignListWorkPagingSource(
            userId = userId
        )
    }

    fun onDelete(scope: CoroutineScope, id: String) {
        scope.launch {
            deleteEvent.emit(id)
        }
    }

    fun onReRender(scope: CoroutineScope, id: String) {
        scope.launch {
            // The history is reset before the event is emitted, so collectors reacting to it see
            // this id cleared.
            renderPollingQueue.resetPollingHistory(id)
            renderEvent.emit(id)
        }
    }

    companion object
}
