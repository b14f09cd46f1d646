package com.valrinor.hsprofile.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.valrinor.hsprofile.datasource.UserListPagingDataRepository
import com.valrinor.hsprofile.request.FollowerUserListRequest
import com.valrinor.hsprofile.request.FollowingUserListRequest
import com.talvario.android.mvi.BasePagingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Pages of the followers of the user whose id the fragment's arguments hold under "__userId" (of
 * the users that user follows where "__following" is true), 20 at a time, and the total the
 * server reports for the list.
 */
class FollowerUserListViewModel(savedStateHandle: SavedStateHandle) :
    BasePagingViewModel<UserItemUiState>() {

    val userId = savedStateHandle.get<String>("__userId") ?: ""
    private val following = savedStateHandle.get<Boolean>("__following") == true

    private val repository = UserListPagingDataRepository(
        viewModelScope,
        cacheKey = (if (following) "__CACHE_KEY_FOLLOWING_LIST" else "__CACHE_KEY_FOLLOWER_LIST") + userId,
        requestBuilder = { page ->
            if (following) FollowingUserListRequest(userId, page) else FollowerUserListRequest(userId, page)
        }
    )

    val totalSize: StateFlow<Int> = repository.getListTotalSize()

    override val pagingFlow: Flow<PagingData<UserItemUiState>> =
        repository.getPagingFlow(PagingConfig(20)).map { pagingData ->
            pagingData.map { it.toUiState() }
        }
}
