/*
 * Tells the paging adapters whether two rows stand for the same entry and whether that entry's
 * content changed. Identity is keyed by payload type: id for chats, designs, recommended users and
 * contests, tagId for hashtags, and name for search keys. Content is compared with ContentModel
 * equality.
 */
package com.valrinor.search.view.adapter

import androidx.recyclerview.widget.DiffUtil

import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.hsdesigncore.bean.PublishChatUiState
import com.valrinor.hsprofile.model.RecommendUserItemUiState
import com.valrinor.hsprofile.state.UserDesignItemUiState
import com.valrinor.search.model.ContentModel
import com.valrinor.search.model.HashTagItemUiState

object ContentDiff : DiffUtil.ItemCallback<ContentModel>() {
    /**
     * A key is compared only when both payloads have the same type. Otherwise the check falls
     * through to full equality, so a chat row replaced by a contest row with the same id counts as
     * a different item unless the whole models are equal.
     */
    override fun areItemsTheSame(oldItem: ContentModel, newItem: ContentModel): Boolean {
        if (newItem.data is PublishChatUiState && oldItem.data is PublishChatUiState)
            return (newItem.data as PublishChatUiState).id == (oldItem.data as PublishChatUiState).id
        if (newItem.data is UserDesignItemUiState && oldItem.data is UserDesignItemUiState)
            return (newItem.data as UserDesignItemUiState).id == (oldItem.data as UserDesignItemUiState).id
        if (newItem.data is RecommendUserItemUiState && oldItem.data is RecommendUserItemUiState)
            return (newItem.data as RecommendUserItemUiState).id == (oldItem.data as RecommendUserItemUiState).id
        if (newItem.data is ContestInfoModel && oldItem.data is ContestInfoModel)
            return (newItem.data as ContestInfoModel).id == (oldItem.data as ContestInfoModel).id
        if (newItem.data is HashTagItemUiState && oldItem.data is HashTagItemUiState)
            return (newItem.data as HashTagItemUiState).tagId == (oldItem.data as HashTagItemUiState).tagId
        if (newItem.data is SearchKeyUiModel && oldItem.data is SearchKeyUiModel)
            return (newItem.data as SearchKeyUiModel).name == (oldItem.data as SearchKeyUiModel).name
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ContentModel, newItem: ContentModel): Boolean =
        oldItem == newItem
}
