package com.valrinor.hsprofile.datasource

import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.valrinor.hsdesigncore.bean.CollectCatalogueMixListData
import com.valrinor.hsprofile.request.CollectCatalogueMixListRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FavMediaBoardListFlowRepository(
    private val uid: String,
    workScope: CoroutineScope
) {

    /**
     * The cache key includes uid, so each user's list is cached apart. The same page number is
     * sent as both pageNum and pageNo.
     */
    private val flowRepository = FavMediaBoardListFlowPagingDataRepository(
        workScope, "favMediaBoardListFlow_$uid", uid
    ) { nextPageNumber ->
        CollectCatalogueMixListRequest(
            queryUid = uid,
            pageNum = nextPageNumber,
            pageNo = nextPageNumber,
            pageSize = 20
        )
    }

    /**
     * Page size 20 matches the request's pageSize.
     */
    fun getPagingDataFlow(): Flow<PagingData<CollectCatalogueMixListData>> {
        return flowRepository.getPagingFlow(PagingConfig(
            pageSize = 20
        ))
    }

    companion object

}
