/*
 * Supplies a paged list of the users who liked one design, with the design id read from saved
 * state. A repository tied to the view model's scope builds each page request from its page number
 * and parses the raw response into a like-list bean. It then reduces that bean to a user-list
 * bean. The paging flow loads pages of 20 and turns each user bean into a UI state.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.alibaba.fastjson.JSON
import com.valrinor.hsprofile.datasource.UserListPagingDataRepository
import com.valrinor.hsprofile.request.DesignLikeUserListRequest
import com.talvario.android.mvi.BasePagingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DesignLikeUserListViewModel(savedStateHandle: SavedStateHandle) :
    BasePagingViewModel<UserItemUiState>() {

    val designId = savedStateHandle.get<String>("__LIKE_LIST_DESIGN_ID")

    /**
     * The cache key is per design and is null when no design id was saved; the request then sends
     * an empty item id. caseFrom falls back to 2 when no value was saved.
     */
    val repository = UserListPagingDataRepository(
        viewModelScope,
        cacheKey = if (designId != null) "__CACHE_KEY_LIKE_LIST" + designId else null,
        requestBuilder = {
            DesignLikeUserListRequest(
                itemId = designId ?: "",
                pageNo = it,
                caseFrom = savedStateHandle.get<String>("__LIKE_LIST_DESIGN_CASE_FROM")?.toInt()
                    ?: 2
            )
        },
        responseConvertToUserListBean = { response ->
            val resp = JSON.parseObject(
                response.data.toString(),
                DesignLikeUserListBean::class.java
            )

            UserListBean().run {
                paging = resp.paging
                // users stays null when the response carries no data list; likes without a user
                // are left out.
                users = resp.data?.mapNotNull {
                    it.user
                }
                this
            }
        },
    )

    /**
     * PagingConfig(20) sets the page size. The outer map handles each emitted PagingData, and the
     * inner map converts each item in it.
     */
    override val pagingFlow: Flow<PagingData<UserItemUiState>> =
        repository.getPagingFlow(PagingConfig(20))
            .map {
                it.map { bean ->
                    bean.toUiState()
                }
            }

    companion object
}
