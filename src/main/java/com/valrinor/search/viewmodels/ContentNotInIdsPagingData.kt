/*
 * Drops designs whose id is in the list from a paging stream; all other items stay.
 */
package com.valrinor.search.viewmodels

import androidx.paging.PagingData
import androidx.paging.filter
import com.valrinor.search.model.ContentModel

internal fun PagingData<ContentModel>.notContainInIds(idList: List<String>): PagingData<ContentModel> {
    return filter { it.notContainInIds(idList) }
}
