/*
 * Loads a gift-exchange list from a remote API, splits it into titled groups with a combined group
 * in front, and exposes the groups and the total score as flows for the UI. The list loads once at
 * construction with a loading dialog. It reloads without the dialog whenever a purchase-complete
 * event arrives on the shared bus. Exchanging a gift sends its own request, shows a toast for the
 * outcome, then reloads the list so the groups and score reflect the exchange.
 */
package com.valrinor.hsdesign.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.PurchaseCompleteEvent
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsdesign.bean.QueryGiftExchangeDetail
import com.valrinor.hsdesign.bean.QueryGiftExchangeListGroup
import com.valrinor.hsdesign.bean.QueryGiftExchangeListResponse
import com.valrinor.hsdesign.model.request.ExchangeAppTaskGiftRequest
import com.valrinor.hsdesign.model.request.QueryGiftExchangeListRequest
import com.talvario.android.network.sendRaw
import com.talvario.appinfo.AppGlobals
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import com.taobao.hsresource.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

class HSQuestPointModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Starts as an empty list, so collectors see an empty list until the first load finishes;
     * after that, only a load that finishes without an error replaces it.
     */
    private val _groupDataFlow = MutableStateFlow<List<QueryGiftExchangeListGroup>>(listOf())
    val groupDataFlow: Flow<List<QueryGiftExchangeListGroup>> = _groupDataFlow

    /**
     * Stays at 0 until a response carries a non-null totalScores; a later response without it
     * leaves the previous value in place.
     */
    private val _totalScores = MutableStateFlow<Int>(0)
    val totalScores: Flow<Int> = _totalScores

    init {
        viewModelScope.launch {
            queryGiftExchangeList(true)
        }
        // collectLatest cancels a reload still in progress when a newer purchase event arrives, so
        // only the newest reload can publish its groups.
        viewModelScope.launch {
            HSBus.busImpl.bus
                .filter { event -> event is PurchaseCompleteEvent }
                .collectLatest {
                    queryGiftExchangeList(false)
                }
        }
    }

    /**
     * Any exception, including network and parse failures, is caught and printed, and both flows
     * keep their old values; the finally block hides the dialog even when this call did not show
     * it.
     */
    private suspend fun queryGiftExchangeList(isLoadingDialog: Boolean) {
        try {
            if (isLoadingDialog) HSLoadingDialog.show()
            val groups = ArrayList<QueryGiftExchangeListGroup>()
            val totalTitleDetails = ArrayList<QueryGiftExchangeDetail>()
            val request = QueryGiftExchangeListRequest()
            val queryGiftExchangeListResponse =
                withContext(Dispatchers.IO) {
                    // The monitor is committed before the success check, so failed calls are
                    // recorded as well as successful ones.
                    val hsMonitor = HSMonitor("network", request.apiName)
                    val wrapper =
                        MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                    hsMonitor.commit(
                        wrapper.isApiSuccess,
                        wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")?.firstOrNull() ?: "",
                        wrapper.retCode,
                        wrapper.mtopResponse.retMsg,
                        null
                    )
                    // A non-success result throws, so the outer catch handles it and nothing is
                    // published.
                    if (wrapper.isApiSuccess) {
                        JSON.parseObject<QueryGiftExchangeListResponse?>(
                            wrapper.data.toString(),
                            QueryGiftExchangeListResponse::class.java
                        )
                    } else {
                        throw TalvarioRemoteException(
                            wrapper.mtopResponse,
                            wrapper.mtopResponse.retMsg,
                            wrapper.retCode, wrapper.response
                        )
                    }
                }
            // A null response or null data still reaches the insert below, so the flow receives a
            // single combined group with no items.
            val data = queryGiftExchangeListResponse?.data
            // Groups are appended in a fixed order: memberships, renders, points, resources,
            // other. A null category is skipped, while an empty one still adds a group.
            data?.apply {
                memberShips?.apply {
                    val queryGiftExchangeListGroup = QueryGiftExchangeListGroup(
                        AppGlobals.getApplication().getString(R.string.vip_membership),
                        this
                    )
                    groups.add(queryGiftExchangeListGroup)
                    totalTitleDetails.addAll(this)
                }
                renders?.apply {
                    val queryGiftExchangeListGroup = QueryGiftExchangeListGroup(
                        AppGlobals.getApplication().getString(R.string.hs_mgm_renders_title),
                        this
                    )
                    groups.add(queryGiftExchangeListGroup)
                    totalTitleDetails.addAll(this)
                }
                points?.apply {
                    groups.add(QueryGiftExchangeListGroup(AppGlobals.getApplication().getString(R.string.app_cions_title), this))
                    totalTitleDetails.addAll(this)
                }
                resources?.apply {
                    val group = QueryGiftExchangeListGroup(
                        AppGlobals.getApplication().getString(R.string.app_cions_exchange_resources),
                        this
                    )
                    groups.add(group)
                    totalTitleDetails.addAll(this)
                }
                other?.apply {
                    val queryGiftExchangeListGroup = QueryGiftExchangeListGroup(
                        AppGlobals.getApplication().getString(R.string.app_cions_exchange_other),
                        this
                    )
                    groups.add(queryGiftExchangeListGroup)
                    totalTitleDetails.addAll(this)
                }
                totalScores?.apply {
                    // The labeled receiver is needed because inside apply, this refers to the Int
                    // score, not the view model.
                    this@HSQuestPointModel._totalScores.value = this
                }
            }

            // Index 0 puts the combined group first; for example, 2 memberships and 3 points give
            // a combined group of 5 items, followed by those two groups.
            groups.add(
                0, QueryGiftExchangeListGroup(
                    AppGlobals.getApplication().getString(R.string.design_stream_sort_all),
                    totalTitleDetails
                )
            )
            _groupDataFlow.value = groups
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            HSLoadingDialog.hide()
        }
    }

    /**
     * The list reloads whether the exchange succeeded or failed, so the shown items and score
     * refresh either way.
     */
    fun exchangeGift(data: QueryGiftExchangeDetail) {
        viewModelScope.launch {
            if (exchangeAppTaskGift(data)) {
                HSToast.showShort(AppGlobals.getApplication().getString(R.string.common_global_success),
                    17)
            }
            queryGiftExchangeList(false)
        }
    }

    /**
     * Returns true only when the response reports API success; any thrown error shows a toast and
     * leaves the result false.
     */
    private suspend fun exchangeAppTaskGift(data: QueryGiftExchangeDetail): Boolean {
        var isSuccess = false
        HSLoadingDialog.show()
        try {
            val exchangeAppTaskGiftRequest = ExchangeAppTaskGiftRequest(data.giftId)
            val mtopResponse = exchangeAppTaskGiftRequest.sendRaw()
            isSuccess = mtopResponse.isApiSuccess
        } catch (e: Throwable) {
            // This server code gets its own exchange-failed message instead of the raw error
            if (e is TalvarioRemoteException && "1001000018" == e.response.getJSONObject("data")
                    ?.getString("code")
            ) {
                HSToast.showShort(R.string.app_cions_exchangefailed)
            } else {
                HSToast.showShort(e.message)
            }
        }
        // Because the catch takes every Throwable, this line also runs after a failure, so the
        // dialog shown above is hidden before returning.
        HSLoadingDialog.hide()
        return isSuccess
    }

}
