/*
 * Backs an invitation-code ("mgm") screen for one user. Each public method launches a coroutine in
 * viewModelScope that builds a request for the stored uid, runs it synchronously on
 * Dispatchers.IO, records the result with HSMonitor, and parses the payload with fastjson into a
 * matching response type. Results are published through the MutableStateFlow fields for observers
 * to collect. initMgm must be called first, because it stores the uid that every later request
 * reads; until then uid is empty. Loading calls only print their failures and leave the flows
 * unchanged, while submit shows a toast on every outcome.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsprofile.request.AppMgmCodeRequest
import com.valrinor.hsprofile.request.ApplyMgmCodeRequest
import com.valrinor.hsprofile.request.CheckMgmCodeRequest
import com.valrinor.hsprofile.request.QueryMgmCountRequest
import com.valrinor.hsprofile.request.ResAppMgmRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import com.taobao.hsresource.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MgmViewModel : ViewModel() {

    /**
     * Written only by initMgm; checkMgmCode, queryMgmCount and submit read it when they build
     * their requests, so calling them earlier sends an empty uid.
     */
    var uid: String = ""
        private set
    /**
     * The user's own code from the first request in initMgm; it also becomes "" when the response
     * or its data is null, so observers cannot tell "no code" from "not loaded".
     */
    val mgmCodeFlow: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Starts as false rather than null, but checkMgmCode can assign null when the response has no
     * data, so observers must handle three states.
     */
    val checkMgmCodeFlow: MutableStateFlow<Boolean?> = MutableStateFlow(false)
    /**
     * Stays null until submit succeeds and is only ever set to true here; a failed submit does not
     * reset it.
     */
    val applyMgmCodeFlow: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    /**
     * Holds only the first entry's resourceContent from the page-data request; stays null if that
     * list is empty or missing.
     */
    val resAppMgmFlow: MutableStateFlow<ResAppMgmResourceContent?> = MutableStateFlow(null)
    /**
     * Replaced only when a count response carries data, so a failed refresh keeps the last count.
     */
    val queryMgmCountFlow: MutableStateFlow<QueryMgmCountData?> = MutableStateFlow(null)

    /**
     * Starts two independent coroutines and then queryMgmCount, so the three requests run
     * concurrently and may finish in any order; one failing does not cancel the others.
     */
    fun initMgm(uid: String) {
        this.uid = uid
        // 获取邀请码
        viewModelScope.launch {
            try {
                val appMgmCodeRequest: AppMgmCodeRequest = AppMgmCodeRequest(uid)
                // syncStart blocks, so it runs on the IO dispatcher; withContext hands the parsed
                // object back to viewModelScope's main-thread context before any flow is written.
                val appMgmCodeResponse: AppMgmCodeResponse? = withContext(Dispatchers.IO) {
                    val monitor = HSMonitor("network", appMgmCodeRequest.apiName)
                    val mtopResponseWrapper: MtopResponseWrapper =
                        MtopResponseWrapper(TalvarioMtopStation.syncStart(appMgmCodeRequest))
                    val eagleeyeIds: List<String>? =
                        mtopResponseWrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                    // Takes the first trace id header value, or "" when the header is missing, its
                    // list is empty or its first element is null; e.g. ["abc","def"] gives "abc".
                    val eagleeyeId: String =
                        if (null != eagleeyeIds && eagleeyeIds.size > 0) eagleeyeIds[0] ?: "" else ""
                    // Committed before the success check so failed calls are recorded too: flag 1
                    // for API success, 0 otherwise, with the return code and message.
                    monitor.commit(
                        if (mtopResponseWrapper.isApiSuccess) 1 else 0,
                        eagleeyeId,
                        mtopResponseWrapper.retCode,
                        mtopResponseWrapper.mtopResponse.retMsg,
                        null
                    )
                    // Throwing skips parsing and jumps to the catch below, so mgmCodeFlow keeps
                    // its previous value on a failed call.
                    if (!mtopResponseWrapper.isApiSuccess()) {
                        throw TalvarioRemoteException(
                            mtopResponseWrapper.getMtopResponse(),
                            mtopResponseWrapper.getMtopResponse().getRetMsg(),
                            mtopResponseWrapper.getRetCode(),
                            mtopResponseWrapper.getResponse()
                        )
                    }
                    // The data payload is turned into a string and parsed again into the typed
                    // response.
                    JSON.parseObject(
                        mtopResponseWrapper.getData().toString(),
                        AppMgmCodeResponse::class.java
                    )
                }
                // A parsed response with null data still overwrites the flow with "".
                mgmCodeFlow.value = appMgmCodeResponse?.data ?: ""
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // 获取页面数据
        viewModelScope.launch {
            try {
                val request =
                    ResAppMgmRequest(uid)
                val response: ResAppMgmResponse? =
                    withContext(Dispatchers.IO) {
                        val monitor = HSMonitor("network", request.apiName)
                        val mtopResponseWrapper: MtopResponseWrapper =
                            MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                        val eagleeyeIds: List<String>? =
                            mtopResponseWrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                        val eagleeyeId: String =
                            if (null != eagleeyeIds && eagleeyeIds.size > 0) eagleeyeIds[0] ?: "" else ""
                        monitor.commit(
                            if (mtopResponseWrapper.isApiSuccess) 1 else 0,
                            eagleeyeId,
                            mtopResponseWrapper.retCode,
                            mtopResponseWrapper.mtopResponse.retMsg,
                            null
                        )
                        // Same failure path as the code request: the exception skips parsing and
                        // resAppMgmFlow is left untouched.
                        if (!mtopResponseWrapper.isApiSuccess()) {
                            throw TalvarioRemoteException(
                                mtopResponseWrapper.getMtopResponse(),
                                mtopResponseWrapper.getMtopResponse().getRetMsg(),
                                mtopResponseWrapper.getRetCode(),
                                mtopResponseWrapper.getResponse()
                            )
                        }
                        JSON.parseObject(
                            mtopResponseWrapper.getData().toString(),
                            ResAppMgmResponse::class.java
                        )
                    }
                // An empty or null data list sets nothing; with several entries only index 0 is
                // used.
                response?.data?.takeIf { it.isNotEmpty() }?.let {
                    resAppMgmFlow.value = it[0].resourceContent
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        // Runs after uid has been stored above, so the count request carries the new uid.
        queryMgmCount()
    }

    /**
     * Can be called at any time after initMgm; each call launches a new request, and overlapping
     * calls write the flow in whatever order they complete.
     */
    fun checkMgmCode() {
        viewModelScope.launch {
            try {
                val checkMgmCodeRequest: CheckMgmCodeRequest =
                    CheckMgmCodeRequest(uid)
                val checkMgmCodeResponse: CheckMgmCodeResponse? =
                    withContext(Dispatchers.IO) {
                        val monitor = HSMonitor("network", checkMgmCodeRequest.apiName)
                        val mtopResponseWrapper: MtopResponseWrapper =
                            MtopResponseWrapper(TalvarioMtopStation.syncStart(checkMgmCodeRequest))
                        val eagleeyeIds: List<String>? =
                            mtopResponseWrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                        val eagleeyeId: String =
                            if (null != eagleeyeIds && eagleeyeIds.size > 0) eagleeyeIds[0] ?: "" else ""
                        monitor.commit(
                            if (mtopResponseWrapper.isApiSuccess) 1 else 0,
                            eagleeyeId,
                            mtopResponseWrapper.retCode,
                            mtopResponseWrapper.mtopResponse.retMsg,
                            null
                        )
                        if (!mtopResponseWrapper.isApiSuccess()) {
                            throw TalvarioRemoteException(
                                mtopResponseWrapper.getMtopResponse(),
                                mtopResponseWrapper.getMtopResponse().getRetMsg(),
                                mtopResponseWrapper.getRetCode(),
                                mtopResponseWrapper.getResponse()
                            )
                        }
                        JSON.parseObject(
                            mtopResponseWrapper.getData().toString(),
                            CheckMgmCodeResponse::class.java
                        )
                    }
                // Assigned even when the response or its data is null, which moves the flow from
                // false or true to null.
                checkMgmCodeFlow.value = checkMgmCodeResponse?.data
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * Called by initMgm and callable again on its own to refresh the count.
     */
    fun queryMgmCount() {
        viewModelScope.launch {
            try {
                val queryMgmCountRequest: QueryMgmCountRequest = QueryMgmCountRequest(uid)
                val queryMgmCountResponse: QueryMgmCountResponse? =
                    withContext(Dispatchers.IO) {
                        val monitor = HSMonitor("network", queryMgmCountRequest.apiName)
                        val mtopResponseWrapper: MtopResponseWrapper =
                            MtopResponseWrapper(TalvarioMtopStation.syncStart(queryMgmCountRequest))
                        val eagleeyeIds: List<String>? =
                            mtopResponseWrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                        val eagleeyeId: String =
                            if (null != eagleeyeIds && eagleeyeIds.size > 0) eagleeyeIds[0] ?: "" else ""
                        monitor.commit(
                            if (mtopResponseWrapper.isApiSuccess) 1 else 0,
                            eagleeyeId,
                            mtopResponseWrapper.retCode,
                            mtopResponseWrapper.mtopResponse.retMsg,
                            null
                        )
                        if (!mtopResponseWrapper.isApiSuccess()) {
                            throw TalvarioRemoteException(
                                mtopResponseWrapper.getMtopResponse(),
                                mtopResponseWrapper.getMtopResponse().getRetMsg(),
                                mtopResponseWrapper.getRetCode(),
                                mtopResponseWrapper.getResponse()
                            )
                        }
                        JSON.parseObject(
                            mtopResponseWrapper.getData().toString(),
                            QueryMgmCountResponse::class.java
                        )
                    }
                // The null check keeps a previously loaded count when the new response has no
                // data.
                queryMgmCountResponse?.data?.let {
                    queryMgmCountFlow.value = it
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * When true, submit treats any parsed response as success; only this class can change it.
     */
    var DEBUG_MODE: Boolean = false
        private set

    /**
     * Sends the entered code together with the stored uid; the outcome is shown as a toast and, on
     * success, also sets applyMgmCodeFlow.
     */
    fun submit(mgmCode: String) {
        viewModelScope.launch {
            try {
                val applyMgmCodeRequest: ApplyMgmCodeRequest = ApplyMgmCodeRequest(
                    uid,
                    mgmCode
                )
                val applyMgmCodeResponse: ApplyMgmCodeResponse? =
                    withContext(Dispatchers.IO) {
                        val monitor = HSMonitor("network", applyMgmCodeRequest.apiName)
                        val mtopResponseWrapper: MtopResponseWrapper =
                            MtopResponseWrapper(TalvarioMtopStation.syncStart(applyMgmCodeRequest))
                        val eagleeyeIds: List<String>? =
                            mtopResponseWrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                        val eagleeyeId: String =
                            if (null != eagleeyeIds && eagleeyeIds.size > 0) eagleeyeIds[0] ?: "" else ""
                        monitor.commit(
                            if (mtopResponseWrapper.isApiSuccess) 1 else 0,
                            eagleeyeId,
                            mtopResponseWrapper.retCode,
                            mtopResponseWrapper.mtopResponse.retMsg,
                            null
                        )
                        if (!mtopResponseWrapper.isApiSuccess()) {
                            throw TalvarioRemoteException(
                                mtopResponseWrapper.getMtopResponse(),
                                mtopResponseWrapper.getMtopResponse().getRetMsg(),
                                mtopResponseWrapper.getRetCode(),
                                mtopResponseWrapper.getResponse()
                            )
                        }
                        JSON.parseObject(
                            mtopResponseWrapper.getData().toString(),
                            ApplyMgmCodeResponse::class.java
                        )
                    }
                // A local named it, holding the response data for the branch below.
                val it = applyMgmCodeResponse?.data
                // Success only when errorCode equals exactly this string or DEBUG_MODE is on; a
                // null response or data makes the comparison false and goes to the else branch.
                if (it?.errorCode == "1001000010" || DEBUG_MODE) {
                    applyMgmCodeFlow.value = true
                    HSToast.showShort(R.string.hs_mgm_success_tip)
                } else {
                    // Shows the server-provided message text, which is null when the response or
                    // its data is missing.
                    HSToast.showShort(it?.errorMsgMdsKeyValue)
                }
            } catch (t: Throwable) {
                // Unlike the loading methods, network and parse failures here reach the user as
                // the exception message instead of only being printed.
                HSToast.showShort(t.message)
            }
        }
    }
}
