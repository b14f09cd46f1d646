/*
 * Removes each design whose id is in the liked list from the paging stream; the remaining items
 * keep their order.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.PagingData
import androidx.paging.filter
import com.valrinor.hsdesignapi.model.DesignBean

internal suspend fun filterLikedDesigns(
    data: PagingData<DesignBean>,
    likedDesignList: List<String>,
): PagingData<DesignBean> {
    return data.filter {
        it.id !in likedDesignList
    }
}
