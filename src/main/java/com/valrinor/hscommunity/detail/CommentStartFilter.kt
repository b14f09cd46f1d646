/*
 * Passes only DoCommentStartEvent values from an untyped stream to the downstream collector, and
 * drops any other value, including null.
 */
package com.valrinor.hscommunity.detail

import com.allemex.businessimpl.common.event.DoCommentStartEvent
import kotlinx.coroutines.flow.FlowCollector

class CommentStartFilter(private val downstream: FlowCollector<DoCommentStartEvent>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is DoCommentStartEvent) {
            downstream.emit(value)
        }
    }
}
