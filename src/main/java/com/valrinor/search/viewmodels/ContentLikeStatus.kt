/*
 * Rebuilds a content item with the like state from entries whose id matches it. A design is
 * matched by its own id, a chat post by its nested item's id or else its own id, and a favourite
 * or collect bean by its nested item's id. Other content, and items with no match, come back as
 * the same instance.
 */
package com.valrinor.search.viewmodels

import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.bean.FavCollectItemDataBean
import com.valrinor.hsdesigncore.bean.SearchPublishChatData
import com.valrinor.hsdesigncore.model.LikeStatusModel
import com.valrinor.search.model.ContentModel

// Copies the like state and like count of the matching item into the content.
internal fun ContentModel.applyLikeStatus(status: List<LikeStatusModel>): ContentModel {
    return when (val data = data) {
        is DesignBean -> if (status.find { data.id == it.id } != null) {
            // A missing likeCount or isLiked falls back to 0 and false; with duplicate ids, the
            // first entry wins.
            copy(
                data = data.copy(
                    likeCount = status.find { data.id == it.id }?.likeCount ?: 0,
                    liked = status.find { data.id == it.id }?.isLiked ?: false
                )
            )
        } else this

        // A chat post with nested data is matched by the nested item's id, otherwise by its own id.
        is SearchPublishChatData -> if (data.data != null) {
            // In both chat branches, likeCount and liked are taken as found, nulls included,
            // without defaults.
            if (status.find { data.data?.id == it.id } != null) {
                copy(
                    data = data.copy(
                        data = data.data?.copy(
                            likeCount = status.find { data.data?.id == it.id }?.likeCount,
                            liked = status.find { data.data?.id == it.id }?.isLiked
                        )
                    )
                )
            } else this
        } else if (status.find { data.id == it.id } != null) {
            copy(
                data = data.copy(
                    likeCount = status.find { data.id == it.id }?.likeCount,
                    liked = status.find { data.id == it.id }?.isLiked
                )
            )
        } else this

        is FavCollectItemDataBean -> if (status.find { data.data?.id == it.id } != null) {
            // The nested item is updated in place rather than copied, and the new outer bean below
            // refers to that same nested object.
            data.data?.liked = (status.find { data.data?.id == it.id }?.isLiked ?: false)
            data.data?.likeCount = (status.find { data.data?.id == it.id }?.likeCount ?: 0)
            copy(data = (data.copy(data = data.data)))
        } else this

        else -> this
    }
}
