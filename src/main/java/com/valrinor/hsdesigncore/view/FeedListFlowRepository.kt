/*
 * Exposes a user's feed as a paged flow of 20-item pages. Each load builds a
 * FeedsAlsolikeListRequest targeting the uid and is cached under a key derived from that uid.
 */
package com.valrinor.hsdesigncore.view

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.request.FeedsAlsolikeListRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FeedListFlowRepository(private val uid: String, workScope: CoroutineScope) {

    private val tagDetailFlowRepository =
        FeedListFlowPagingDataRepository(workScope, "feedListFlowRepository_$uid") {
            val feedRequest = FeedsAlsolikeListRequest().also { it.targetUserId = uid }
            feedRequest
        }

    fun getPagingDataFlow(): Flow<PagingData<DesignBean>> = tagDetailFlowRepository
        .getPagingFlow(PagingConfig(pageSize = 20))

    companion object
}
