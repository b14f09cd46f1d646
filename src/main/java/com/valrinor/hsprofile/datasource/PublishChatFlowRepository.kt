/*
 * Binds PublishChatFlowPagingDataRepository to one user. It uses the cache key "publishChatFlow_"
 * plus userId, and for each page number it builds a MediatextListRequest for that user.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.valrinor.hsdesigncore.bean.PublishChatData
import com.valrinor.hsprofile.request.MediatextListRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class PublishChatFlowRepository(
    private val userId: String,
    workScope: CoroutineScope,
) {

    companion object

    private val tagDetailFlowRepository = PublishChatFlowPagingDataRepository(
        workScope,
        StringBuilder("publishChatFlow_").append(userId).toString()
    ) {
        MediatextListRequest(userId, it)
    }


    fun onDelete(id: String) {
        tagDetailFlowRepository.onDelete(id)
    }

    fun getPagingDataFlow(): Flow<PagingData<PublishChatData>> {
        // Pages are requested 20 items at a time, and ids passed to onDelete are filtered out of
        // this flow.
        return tagDetailFlowRepository.getPagingFlow(PagingConfig(pageSize = 20))
    }

}
