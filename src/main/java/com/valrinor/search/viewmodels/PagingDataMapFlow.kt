/*
 * A cold Flow that re-collects the upstream PagingData flow for each collector. It passes every
 * value through a PagingDataMapCollector, so downstream sees items transformed against the given
 * view model.
 */
package com.valrinor.search.viewmodels

import androidx.paging.PagingData
import com.valrinor.search.model.ContentModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PagingDataMapFlow(
        private val upstream: Flow<PagingData<ContentModel>>,
        private val model: ContentListViewModel
) : Flow<PagingData<ContentModel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<ContentModel>>) {
        upstream.collect(PagingDataMapCollector(collector, model));
    }
}
