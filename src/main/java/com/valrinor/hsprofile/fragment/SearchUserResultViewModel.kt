/*
 * Builds the paged stream of user search results. The repository gets a request builder that reads
 * searchKey each time a page is requested, so a new key affects only pages loaded after it
 * changes. The fragment's refresh relies on this by setting the key and then reloading. Each
 * loaded item is mapped to its UI state before reaching the adapter.
 */
package com.valrinor.hsprofile.fragment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.valrinor.hsprofile.datasource.UserListPagingDataRepository
import com.valrinor.hsprofile.model.UserItemUiState
import com.valrinor.hsprofile.model.toUiState
import com.valrinor.hsprofile.request.SearchUserRequest
import com.talvario.android.mvi.BasePagingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class SearchUserResultViewModel(savedStateHandle: SavedStateHandle) : BasePagingViewModel<UserItemUiState>() {
    /**
     * An absent "searchKey" entry starts the search with an empty string instead of null.
     */
    val searchKey = MutableStateFlow(savedStateHandle.get<String>("searchKey") ?: "")

    private val repository = UserListPagingDataRepository(
        viewModelScope,
        null,
        { page ->
            SearchUserRequest(searchKey.value, page)
        })

    /**
     * PagingConfig(20) sets a page size of 20 items per request.
     */
    override val pagingFlow: Flow<PagingData<UserItemUiState>> =
        repository.getPagingFlow(PagingConfig(20)).map { pagingData ->
            pagingData.map { it.toUiState() }
        }
}
