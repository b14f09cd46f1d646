/*
 * Exposes a paged stream of design items for one contest and type; each requested page is turned
 * into a ContestFlowRequest and paged through DesignFlowPagingDataRepository.
 */
package com.valrinor.hsdesign.mvi.data

import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.valrinor.hsdesign.mvi.data.request.ContestFlowRequest
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.repository.DesignFlowPagingDataRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ContestFlowRepository(
    private val contestId: String,
    private val type: String,
    workScope: CoroutineScope
) {
    /**
     * The key joins contestId and type, so each contest/type pair gets its own key.
     */
    private val flowPagingDataRepository = DesignFlowPagingDataRepository(
        workScope,
        "contestDetailFlow" + contestId + type,
        { page ->
            ContestFlowRequest(contestId, type, page)
        })

    /**
     * PagingConfig(20) sets the page size to 20 items.
     */
    fun getPagingDataFlow(): Flow<PagingData<DesignBean>> =
        flowPagingDataRepository.getPagingFlow(PagingConfig(20))

    companion object
}
