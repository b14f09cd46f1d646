/*
 * Applies the relationship list to each content item of a paging stream through PagingData.map,
 * leaving paging unchanged.
 */
package com.valrinor.search.viewmodels

import androidx.paging.PagingData
import androidx.paging.map
import com.valrinor.hsprofileapi.model.RelationshipModel
import com.valrinor.search.model.ContentModel

internal fun PagingData<ContentModel>.applyFollowStatus(status: List<RelationshipModel>): PagingData<ContentModel> {
    return map { it.applyFollowStatus(status) }
}
