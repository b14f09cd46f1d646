/*
 * Rebuilds a content item with the follow state from relationship entries whose userId matches the
 * design's author or the recommended user. Any other content passes through unchanged.
 */
package com.valrinor.search.viewmodels

import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsprofile.model.RecommendUserItemBean
import com.valrinor.hsprofileapi.model.RelationshipModel
import com.valrinor.search.model.ContentModel

// Copies the follow state of the matching user into the content's author or recommended user.
internal fun ContentModel.applyFollowStatus(status: List<RelationshipModel>): ContentModel {
    return when (val data = data) {
        is DesignBean -> if (status.find { data.author?.id == it.userId } != null) {
            // A null isFollowed becomes false.
            copy(data = data.copy(author = data.author?.copy(isFollowing = status.find { data.author?.id == it.userId }?.isFollowed ?: false)))
        } else this

        is RecommendUserItemBean -> if (status.find { data.user?.id == it.userId } != null) {
            // Here a null isFollowed is kept as it is, not defaulted.
            copy(data = data.copy(user = data.user?.copy(isfollowing = status.find { data.user?.id == it.userId }?.isFollowed)))
        } else this

        else -> this
    }
}
