/*
 * Wraps FavCollectListFlowPagingDataRepository for one user's favourites, optionally within a
 * catalogue. It builds a CollectItemListRequest for each page number and names the repository from
 * uid plus catalogueId, where a null catalogue adds nothing. It exposes the paged DesignBean flow
 * and deletion by id.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsprofile.request.CollectItemListRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 *
 * 忽略，直接调用 FavCollectListFlowPagingDataRepository
 **/
class FavCollectListFlowRepository(
    private val uid: String,
    private val catalogueId: String?,
    workScope: CoroutineScope,
) {

    companion object

    /**
     * 数据模型列表
     */
    private val tagDetailFlowRepository: FavCollectListFlowPagingDataRepository =
        FavCollectListFlowPagingDataRepository(
            workScope,
            "favCollectListFlow_$uid${catalogueId ?: ""}"
        ) { pageNum ->
            CollectItemListRequest(
                uid,
                catalogueId,
                pageNum,
                pageNum,
                20
            )
        }

    /**
     * Deletion is passed straight to the wrapped repository.
     */
    fun onDelete(id: String) {
        tagDetailFlowRepository.onDelete(id)
    }


    /**
     * The page size of 20 matches the size sent in each CollectItemListRequest.
     */
    fun getPagingDataFlow(): Flow<PagingData<DesignBean>> =
        tagDetailFlowRepository.getPagingFlow(PagingConfig(20))

}
