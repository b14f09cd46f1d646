/*
 * Presents an untyped upstream as a flow of submit-comment events, filtering it through a
 * CommentSubmitFilter each time a collector starts collecting.
 */
package com.valrinor.hscommunity.detail

import com.allemex.businessimpl.common.event.DoSubmitCommentEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentSubmitFlow(private val upstream: Flow<Any?>) : Flow<DoSubmitCommentEvent> {
    override suspend fun collect(collector: FlowCollector<DoSubmitCommentEvent>) {
        upstream
            .collect(CommentSubmitFilter(collector))
    }
}
