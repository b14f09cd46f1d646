/*
 * Turns an untyped upstream into a flow of comment-start events by collecting upstream through a
 * CommentStartFilter wrapped around each new collector.
 */
package com.valrinor.hscommunity.detail

import com.allemex.businessimpl.common.event.DoCommentStartEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentStartFlow(private val upstream: Flow<Any?>) : Flow<DoCommentStartEvent> {
    override suspend fun collect(collector: FlowCollector<DoCommentStartEvent>) {
        upstream
            .collect(CommentStartFilter(collector))
    }
}
