/*
 * Exposes a paged flow of template data, loaded 20 items per page from sources that
 * MediatorPagingSourceFactory creates. The flow is cached in workScope and runs on
 * Dispatchers.Default.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.valrinor.hsprofile.model.VideoImageTplData
import com.talvario.android.paging.MediatorPagingSourceFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class DesignTemplateListWorkDataSource(private val workScope: CoroutineScope) {

    private val pagingSourceFactory = MediatorPagingSourceFactory(workScope,
        { DesignTemplateListWorkPagingSource() })

    /**
     * cachedIn keeps loaded pages for the lifetime of workScope, so a new collector shares them
     * instead of reloading.
     */
    private val pagingDataFlow = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = pagingSourceFactory
    ).flow.cachedIn(workScope)

    val flow: Flow<PagingData<VideoImageTplData>> = pagingDataFlow.flowOn(Dispatchers.Default)
}
