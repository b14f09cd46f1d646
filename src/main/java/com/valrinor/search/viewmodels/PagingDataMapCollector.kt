/*
 * Forwards each PagingData downstream after applying a PagingFlowFormatLambda, built from the view
 * model, to every item through PagingData.map.
 */
package com.valrinor.search.viewmodels

import androidx.paging.PagingData
import androidx.paging.map
import com.valrinor.search.model.ContentModel
import kotlinx.coroutines.flow.FlowCollector

internal class PagingDataMapCollector(
    private val downstream: FlowCollector<PagingData<ContentModel>>,
    private val store: ContentListViewModel
) : FlowCollector<PagingData<ContentModel>> {
    override suspend fun emit(value: PagingData<ContentModel>) {
        return downstream.emit(value.map(PagingFlowFormatLambda(store)))
    }
}
