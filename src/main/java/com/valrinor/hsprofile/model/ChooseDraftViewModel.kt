/*
 * Pages the current profile's design works for the draft chooser. The profile service supplies the
 * uid that builds a UserDesignWorkDataSource, and that source's flow becomes the paging flow.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsprofile.datasource.UserDesignWorkDataSource
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.mvi.BasePagingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ChooseDraftViewModel(
    savedStateHandle: SavedStateHandle
) : BasePagingViewModel<DesignBean>() {

    private val dataSources: UserDesignWorkDataSource

    init {
        // The cast throws if no profile API is registered under this key.
        val service = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
        dataSources =
            UserDesignWorkDataSource(service.myProfileUid ?: "", arrayListOf(4), false, null, true, viewModelScope)
    }

    /**
     * Each page is passed through unchanged.
     */
    override val pagingFlow: Flow<PagingData<DesignBean>> = dataSources.flow
        .map {
            it
        }
}
