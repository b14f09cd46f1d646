/*
 * Narrows an untyped stream to DoCommentLikeChangeEvent values, passing each match downstream and
 * dropping every other value, including null.
 */
package com.valrinor.hscommunity.detail

import com.allemex.businessimpl.common.event.DoCommentLikeChangeEvent
import kotlinx.coroutines.flow.FlowCollector

class CommentLikeChangeFilter(private val downstream: FlowCollector<DoCommentLikeChangeEvent>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is DoCommentLikeChangeEvent) {
            downstream.emit(value)
        }
    }
}
