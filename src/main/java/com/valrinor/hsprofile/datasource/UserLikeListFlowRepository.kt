/*
 * Exposes a user's liked designs as a paged flow by handing all loading, caching and deletion to a
 * FavCollectListFlowPagingDataRepository. That repository is given a per-uid cache key and a
 * factory that turns a page number into a LikeQueryWorkRequest.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsprofile.request.LikeQueryWorkRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class UserLikeListFlowRepository(
    val uid: String, workScope: CoroutineScope,
) {
    companion object {
        private const val PAGE_SIZE = 20
    }

    /**
     * The lambda argument is the page number. Each request asks for PAGE_SIZE items, the same size
     * that getPagingDataFlow puts in PagingConfig.
     */
    val tagDetailFlowRepository: FavCollectListFlowPagingDataRepository =
        FavCollectListFlowPagingDataRepository(
            workScope = workScope,
            cacheKey = "userLikeListFlow_$uid",
            requestFactory = {
                LikeQueryWorkRequest(
                    queryUid = uid,
                    pageSize = PAGE_SIZE,
                    pageNo = it
                )
            }
        )

    fun onDelete(id: String) {
        tagDetailFlowRepository.onDelete(id)
    }

    /**
     * Each call builds a new PagingConfig and asks the inner repository for a flow.
     */
    fun getPagingDataFlow(): Flow<PagingData<DesignBean>> =
        tagDetailFlowRepository.getPagingFlow(config = PagingConfig(PAGE_SIZE))

}
