/*
 * Base ViewModel whose subclasses expose a flow of paging data holding UI state items.
 */
package com.talvario.android.mvi

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

abstract class BasePagingViewModel<UiState> : ViewModel() {
    abstract val pagingFlow: Flow<PagingData<UiState>>
}
