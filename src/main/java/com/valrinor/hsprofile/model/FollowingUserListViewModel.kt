package com.valrinor.hsprofile.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.valrinor.hsprofile.datasource.UserListPagingDataRepository
import com.valrinor.hsprofile.request.FollowingUserListRequest
import com.talvario.android.mvi.BasePagingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Pages of the users that the user under "__userId" follows, 20 at a time, as FollowerUserListViewModel does. */
class FollowingUserListViewModel(savedStateHandle: SavedStateHandle) :
    BasePagingViewModel<UserItemUiState>() {

    val userId = savedStateHandle.get<String>("__userId") ?: ""

    private val repository = UserListPagingDataRepository(
        viewModelScope,
        cacheKey = "__CACHE_KEY_FOLLOWING_LIST$userId",
        requestBuilder = { page -> FollowingUserListRequest(userId, page) }
    )

    override val pagingFlow: Flow<PagingData<UserItemUiState>> =
        repository.getPagingFlow(PagingConfig(20)).map { pagingData ->
            pagingData.map { it.toUiState() }
        }
}
