/*
 * Receives submit-comment events and, only when topicId matches the view model's commonId, hands
 * content, replyId, imageUrl and atIdList to doSubmitComment in that order.
 */
package com.valrinor.hscommunity.detail

import com.allemex.businessimpl.common.event.DoSubmitCommentEvent
import kotlinx.coroutines.flow.FlowCollector

class CommentSubmitCollector(private val activity: RealTopicDetailActivity) : FlowCollector<DoSubmitCommentEvent> {
    override suspend fun emit(value: DoSubmitCommentEvent) {
        if (value.topicId == activity.viewModel.commonId) {
            activity
                .doSubmitComment(value.content, value.replyId, value.imageUrl, value.atIdList)
        }
    }
}
