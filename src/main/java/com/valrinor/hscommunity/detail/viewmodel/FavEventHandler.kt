/*
 * Publishes the favourite model carried by the event to the view model's favourite flow.
 */
package com.valrinor.hscommunity.detail.viewmodel

import com.allemex.businessimpl.common.event.CommunityFavEvent

internal suspend fun TopicDetailViewModel.onFavEvent(event: CommunityFavEvent) {
    _communityFavModelFlow.value = event.favModel
}
