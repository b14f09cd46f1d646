/*
 * Exposes paged template work data from a data source created in the view model's scope; the
 * saved-state handle is never read.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.valrinor.hsprofile.datasource.DesignTemplateListWorkDataSource
import com.talvario.android.mvi.BasePagingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DesignTemplateWorkViewModel(
    savedStateHandle: SavedStateHandle,
) : BasePagingViewModel<VideoImageTplData>() {

    val dataSources = DesignTemplateListWorkDataSource(viewModelScope)

    /**
     * The identity map passes every PagingData through unchanged.
     */
    override val pagingFlow: Flow<PagingData<VideoImageTplData>> = dataSources.flow.map {
        it
    }

}
