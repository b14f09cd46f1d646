/*
 * Forwards only DoSubmitCommentEvent values from an untyped stream to the downstream collector,
 * and drops every other value and null.
 */
package com.valrinor.hscommunity.detail

import com.allemex.businessimpl.common.event.DoSubmitCommentEvent
import kotlinx.coroutines.flow.FlowCollector

class CommentSubmitFilter(private val downstream: FlowCollector<DoSubmitCommentEvent>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is DoSubmitCommentEvent) {
            downstream.emit(value)
        }
    }
}
