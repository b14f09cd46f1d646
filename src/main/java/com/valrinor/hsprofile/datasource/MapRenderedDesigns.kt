/*
 * Swaps each paged design for the design held by the first render result with the same id; designs
 * without a match pass through unchanged.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.PagingData
import androidx.paging.map
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsprofile.utils.RenderPollingQueue

internal suspend fun mapRenderedDesigns(
    data: PagingData<DesignBean>,
    resultList: List<RenderPollingQueue.RenderResult>,
): PagingData<DesignBean> {
    return data.map { designBean ->
        resultList.firstOrNull { result ->
            result.designBean.id == designBean.id
        }?.designBean ?: designBean
    }
}
