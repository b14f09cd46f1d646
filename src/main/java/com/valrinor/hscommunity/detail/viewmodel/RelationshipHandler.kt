/*
 * Updates the shown author's following state when a relationship change concerns that author.
 * Other users' events, or a null author, leave the flow unchanged.
 */
package com.valrinor.hscommunity.detail.viewmodel

import android.text.TextUtils
import com.valrinor.hsdesigncore.state.DesignItemAuthorUiState
import com.valrinor.hsprofileapi.model.RelationshipChangeEvent

internal suspend fun TopicDetailViewModel.onRelationshipChanged(event: RelationshipChangeEvent) {
    val relationship = event.relationshipModel
    _authorFlow.value?.also {
        if (TextUtils.equals(it.id, relationship.userId)) {
            _authorFlow.value =
                it.copy(isFollowing = relationship.isFollowed)
        }
    }
}
