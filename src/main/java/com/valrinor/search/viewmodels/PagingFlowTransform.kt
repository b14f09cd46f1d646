/*
 * Marks DesignBean items of a paged list whose id appears in ids by copying them with status 10;
 * all other items pass through unchanged.
 */
package com.valrinor.search.viewmodels

import androidx.paging.PagingData
import androidx.paging.map
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.search.model.ContentModel

internal class PagingFlowTransform {
    suspend operator fun invoke(data: PagingData<ContentModel>, ids: List<String>)=data.map {
        val dt  = it.data
        // Items whose data is not a DesignBean never match, so only design items can be changed.
        if (dt is DesignBean && ids.any { id -> id == dt.id  }) {
            it.copy(data = dt.copy(status = 10))
        } else {
            it
        }
    }
}
