/*
 * Exposes a paged stream of the designs submitted to one contest; each requested page becomes a
 * ContestMySubmitDesignRequest paged through DesignFlowPagingDataRepository.
 */
package com.valrinor.hsdesign.mvi.data

import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.valrinor.hsdesign.mvi.data.request.ContestMySubmitDesignRequest
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.repository.DesignFlowPagingDataRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ContestMySubmitDesignRepository(private val contestId: String, workScope: CoroutineScope) {
    private val flowPagingDataRepository = DesignFlowPagingDataRepository(
        workScope,
        "",
        { page ->
            ContestMySubmitDesignRequest(contestId, page);
        })

    /**
     * Pages are requested 20 items at a time.
     */
    fun getPagingDataFlow(): Flow<PagingData<DesignBean>> =
        flowPagingDataRepository.getPagingFlow(PagingConfig(20))
}
