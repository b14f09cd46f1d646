/*
 * Receives comment-start events and calls doCommentStart with replyId and replyTo only for events
 * whose topicId equals the view model's commonId.
 */
package com.valrinor.hscommunity.detail

import com.allemex.businessimpl.common.event.DoCommentStartEvent
import kotlinx.coroutines.flow.FlowCollector

class CommentStartCollector(private val activity: RealTopicDetailActivity) : FlowCollector<DoCommentStartEvent> {
    override suspend fun emit(value: DoCommentStartEvent) {
        if (value.topicId == activity.viewModel.commonId) {
            activity.doCommentStart(value.replyId, value.replyTo)
        }
    }
}
