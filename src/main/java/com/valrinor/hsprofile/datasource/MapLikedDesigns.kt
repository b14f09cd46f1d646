/*
 * Marks liked designs in a paging stream by copying them with render status set to 10; all other
 * designs pass through unchanged.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.PagingData
import androidx.paging.map
import com.valrinor.hsdesignapi.model.DesignBean

internal suspend fun mapLikedDesigns(
    data: PagingData<DesignBean>,
    likedDesignList: List<String>,
): PagingData<DesignBean> {
    return data.map { design ->
        when (design.id) {
            in likedDesignList -> {
                design.copy(renderStatus = 10)
            }
            else -> design
        }
    }
}
