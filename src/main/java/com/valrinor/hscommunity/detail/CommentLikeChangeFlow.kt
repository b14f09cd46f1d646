/*
 * Presents an untyped upstream as a flow of like-change events. Each collect call wraps the given
 * collector in a CommentLikeChangeFilter before collecting upstream.
 */
package com.valrinor.hscommunity.detail

import com.allemex.businessimpl.common.event.DoCommentLikeChangeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentLikeChangeFlow(private val upstream: Flow<Any?>) : Flow<DoCommentLikeChangeEvent> {
    override suspend fun collect(collector: FlowCollector<DoCommentLikeChangeEvent>) {
        upstream
            .collect(CommentLikeChangeFilter(collector))
    }
}
