/*
 * Supplies a paged list of designs to the view, converted to UI state. The repository is built
 * from two saved-state arguments that select the request type: the profile's own designs or
 * qualified designs for a case source. The repository's paging flow is then mapped item by item
 * through toQualifiedUiState.
 */
package com.valrinor.hsdesign.mvi.view

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map

import com.valrinor.hsdesign.mvi.data.request.QualifiedDesignRequest
import com.valrinor.hsdesign.mvi.data.request.UserDesignRequest
import com.valrinor.hsdesign.mvi.view.state.QualifiedDesignUiState
import com.valrinor.hsdesign.mvi.view.state.toQualifiedUiState
import com.valrinor.hsdesigncore.repository.DesignFlowPagingDataRepository
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.mvi.BasePagingViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class QualifiedDesignListViewModel(savedStateHandle: SavedStateHandle) :
    BasePagingViewModel<QualifiedDesignUiState>() {
    companion object

    /**
     * Although lazy, it is first read while pagingFlow is initialized, so it is built during
     * construction.
     */
    val repository by lazy {
        val caseFrom = savedStateHandle.get<Int>("__KEY_QUALIFIED_CASE_FROM")
        val isAll = savedStateHandle.get<Boolean>("__KEY_IS_ALL")
        // The factory receives the page number requested by the repository and returns the request
        // for that page.
        DesignFlowPagingDataRepository(viewModelScope,
            null,
            requestFactory = {
                // "all" lists the current user's own designs; otherwise qualified designs by case source
                if (isAll == true) {
                    // A missing profile uid becomes an empty query uid.
                    val uid = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid ?: ""
                    UserDesignRequest(queryUid = uid, pageSize = 20, pageNo = it)
                } else {
                    // With no saved case source, case 2 is requested.
                    val case = caseFrom ?: 2
                    QualifiedDesignRequest(caseFrom = case, pageNo = it)
                }
            })
    }

    /**
     * The page size of 20 matches the pageSize in UserDesignRequest.
     */
    override val pagingFlow: Flow<PagingData<QualifiedDesignUiState>> = repository
        .getPagingFlow(PagingConfig(pageSize = 20))
        .map { pagingData ->
            pagingData.map { bean ->
                bean.toQualifiedUiState()
            }
        }

}
