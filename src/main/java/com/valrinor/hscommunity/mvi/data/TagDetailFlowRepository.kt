/*
 * Builds a paged flow of DesignBean items for one tag and type by delegating to
 * DesignAndTopicFlowPagingDataRepository. That repository is given a key and a factory that
 * creates a TagDetailFlowRequest for each page.
 */
package com.valrinor.hscommunity.mvi.data

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.valrinor.hscommunity.mvi.data.request.TagDetailFlowRequest
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.repository.DesignAndTopicFlowPagingDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class TagDetailFlowRepository(private val tagId: String, private val type: String, workScope: CoroutineScope) {

    companion object

    /**
     * The key joins tagId and type with no separator, for example "tagDetailFlow_12" plus "3".
     */
    private val tagDetailFlowRepository = DesignAndTopicFlowPagingDataRepository(
        workScope, "tagDetailFlow_$tagId$type"
    ) { page ->
        TagDetailFlowRequest(tagId, type, page)
    }

    val pagingDataFlow: Flow<PagingData<DesignBean>>
        get() = tagDetailFlowRepository.getPagingFlow(PagingConfig(pageSize = 20))
}
