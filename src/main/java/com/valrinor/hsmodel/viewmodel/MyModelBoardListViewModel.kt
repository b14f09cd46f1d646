/*
 * Builds a paged, alphabetically sorted list of model boards for the user id in the saved state,
 * and gives a cache key only when that id is the current user's. A shared paging repo receives
 * four lambdas: one builds each page's request, one picks the cache key, one runs the network call
 * and parses the reply, and one filters a page against a set of ids. The repo's paging flow is
 * mapped to UI state items that open a detail screen on click. A bus listener passes the id of
 * each board favourite event to the repo's delete method.
 */
package com.valrinor.hsmodel.viewmodel

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.CommunityFavDesignModelBoardEvent
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsmodel.ModelBoardDetailActivity
import com.valrinor.hsmodel.api.ModelBoardListRequest
import com.valrinor.hsmodel.api.ModelBoardListResponse
import com.valrinor.hsmodel.model.ModelBoardInfo
import com.valrinor.hsmodel.model.ModelBoardUiState
import com.valrinor.hsmodel.viewmodel.repo.CommonCachedPagingListRepo
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.startActivity
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.base.utils.ActivityHelper
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyModelBoardListViewModel(savedStateHandle: SavedStateHandle) :
    BasePagingViewModel<ModelBoardUiState>() {

    val repo = CommonCachedPagingListRepo(
        viewModelScope,
        {
            // A missing "uid" entry becomes an empty string, so the request always gets a non-null
            // query id.
            ModelBoardListRequest(
                it,
                queryUid = savedStateHandle.get<String>("uid").orEmpty(),
                sortType = "ALPHABETIC"
            )
        },
        {
            // Only the current user's own board list is cached
            if ((ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(
                    savedStateHandle.get<String>("uid")
                )
            )
                "__CACHE_MY_BOARD_LIST" else null
        },
        {
            // The blocking sync call runs on the IO dispatcher rather than the caller's thread;
            // the trailing !! asserts a non-null result, since failures throw instead of
            // returning.
            withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", it.apiName)
                val response = MtopResponseWrapper(TalvarioMtopStation.syncStart(it))
                // Reports 1 or 0 for success, the first x-eagleeye-id header value (an empty
                // string when the header is absent or has no values), and the ret code and
                // message.
                monitor.commit(
                    if (response.isApiSuccess) 1 else 0, response.mtopResponse.headerFields
                        ?.get("x-eagleeye-id")?.let { if (it.size > 0) it[0] else "" } ?: "",
                    response.retCode, response.mtopResponse.retMsg, null
                )
                // Only a successful reply is parsed into the response type; any other result is
                // thrown as a remote exception carrying the raw response.
                if (response.isApiSuccess) {
                    JSON.parseObject(
                        response.data.toString(),
                        ModelBoardListResponse::class.java
                    )
                } else
                    throw TalvarioRemoteException(
                        response.mtopResponse,
                        response.mtopResponse.retMsg,
                        response.retCode, response.response
                    )
            }!!
        },
        // Hide boards whose ids were removed locally
        { ids ->
            filter { !ids.contains(it.id) }
        }
    )

    /**
     * Each page asks for 20 items.
     */
    override val pagingFlow = repo.getPagingFlow(PagingConfig(pageSize = 20))
        .map {
            // Each click lambda captures its own info, puts it in the bundle under "data", and
            // does nothing when there is no current activity.
            it.map { info ->
                ModelBoardUiState(info) {
                    val bundle = Bundle()
                    bundle.putSerializable("data", info)
                    ActivityHelper.getCurrentActivity()
                        ?.startActivity(
                            ModelBoardDetailActivity::class.java,
                            bundle
                        )
                }
            }
        }

    init {
        // Collection lasts as long as viewModelScope, so it stops when this ViewModel is cleared.
        viewModelScope.launch {
            HSBus.busImpl.bus
                .filterIsInstance<CommunityFavDesignModelBoardEvent>()
                .collectLatest {
                    repo.onDelete(it.id)
                }
        }
    }
}
