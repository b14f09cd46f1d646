/*
 * Runs the like-status update over every content item of a paging stream through PagingData.map.
 */
package com.valrinor.search.viewmodels

import androidx.paging.PagingData
import androidx.paging.map
import com.valrinor.hsdesigncore.model.LikeStatusModel
import com.valrinor.search.model.ContentModel

internal fun PagingData<ContentModel>.applyLikeStatus(status: List<LikeStatusModel>): PagingData<ContentModel> {
    return map { it.applyLikeStatus(status) }
}
