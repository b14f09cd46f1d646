package com.valrinor.hscommunity.detail.viewmodel

import com.allemex.businessimpl.common.event.CommunityFavEvent

/**
 * Each event for this screen's item overwrites the stored model, so only the latest one is kept.
 */
internal suspend fun TopicDetailViewModel.onFavEvent(event: CommunityFavEvent) {
    if (event.favModel.id == commonId) _communityFavModelFlow.value = event.favModel
}
