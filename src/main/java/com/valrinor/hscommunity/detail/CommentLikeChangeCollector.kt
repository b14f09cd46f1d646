/*
 * Receives like-change events and passes the JSON payload to the activity only when the event's
 * topicId equals the view model's commonId.
 */
package com.valrinor.hscommunity.detail

import com.allemex.businessimpl.common.event.DoCommentLikeChangeEvent
import kotlinx.coroutines.flow.FlowCollector

class CommentLikeChangeCollector(private val activity: RealTopicDetailActivity) : FlowCollector<DoCommentLikeChangeEvent> {
    override suspend fun emit(value: DoCommentLikeChangeEvent) {
        if (value.topicId == activity.viewModel.commonId) {
            activity.doCommentLikeChange(value.jsonString)
        }
    }
}
