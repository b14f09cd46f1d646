/*
 * Loads a user's medal list for a profile screen and publishes it through state flows. initMedels
 * takes the uid from the saved-state arguments and compares it with the signed-in profile uid to
 * choose guest or self. It then logs an exposure event, runs one blocking network request on the
 * IO dispatcher and parses the JSON payload into the matching response type. Each request records
 * its outcome with HSMonitor before throwing on failure, so a failed call never reaches the flows.
 * initShare repeats the guest request for the signed-in uid to fill the share flow, and
 * getMedelDescription formats the earned-count text used by both initMedels branches.
 */
package com.valrinor.hsprofile.model

import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsdesignapi.model.MedalClassifyData
import com.valrinor.hsdesignapi.model.MedalListData
import com.valrinor.hsdesignapi.model.MedalListGuestResponse
import com.valrinor.hsdesignapi.model.MedalListSelfResponse
import com.valrinor.hsprofile.request.GetMedalListGuestRequest
import com.valrinor.hsprofile.request.GetMedalListSelfRequest
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.appinfo.AppGlobals
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import com.taobao.hsresource.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class MedelsViewModel(savedStateHandle: SavedStateHandle) : ViewModel(){
    /**
     * Read once at construction from the arguments under these keys; each is null when its key is
     * absent.
     */
    val avatar = savedStateHandle.get<String>("avatar")
    val uid = savedStateHandle.get<String>("uid")
    val name = savedStateHandle.get<String>("name")
    val sourcePage = savedStateHandle.get<String>("sourcePage")

    /**
     * Count from the last successful initMedels: the number of result entries for a guest, or the
     * number of earned medals for self.
     */
    var totalSize = 0
    /**
     * Starts true and is decided only inside initMedels, so it means something only after that
     * call passes the uid check.
     */
    var isGuest = true
    /**
     * Public fields holding the values that initMedels sends with the exposure event.
     */
    var trackMyUid: String? = null
    var trackUid: String? = null
    var trackProfileType: String? = null
    var trackSourcePage: String? = null

    /**
     * Every flow starts at null and is assigned only after a successful load, so readers must
     * treat null as not yet loaded.
     */
    val medalListSelfFlow:MutableStateFlow<MedalListSelfResponse?> = MutableStateFlow(null)
    val medalListGuestFlow:MutableStateFlow<MedalListGuestResponse?> = MutableStateFlow(null)
    val medelDescriptionFlow:MutableStateFlow<String?> = MutableStateFlow(null)
    val titleFlow:MutableStateFlow<String?> = MutableStateFlow(null)
    val avatarFlow:MutableStateFlow<String?> = MutableStateFlow(null)
    val shareMedalListFlow:MutableStateFlow<MedalListGuestResponse?> = MutableStateFlow(null)

    fun initMedels(){
        viewModelScope.launch {
            try {
                // isEmpty is true for both null and an empty string, so uid!! further down cannot
                // fail.
                if (TextUtils.isEmpty(uid)) {
                    HSToast.showShort(R.string.common_error_no_connection)
                    return@launch
                }

                // If no implementation is registered under this key, the cast throws and the catch
                // shows its toast.
                var hsProfileApi = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
                val myUid = hsProfileApi.myProfileUid

                if (!TextUtils.isEmpty(name)) {
                    //排版
                    titleFlow.value = "$name "
                }
                if (!TextUtils.isEmpty(avatar)) {
                    avatarFlow.value = avatar
                }

                // A null myUid also counts as guest, because uid is known to be non-empty at this
                // point.
                isGuest = myUid != uid

                trackMyUid = myUid
                trackUid = uid
                trackProfileType = if (isGuest) "other" else "self"
                trackSourcePage = sourcePage
                // The event is sent before the request, so it fires even when loading later fails.
                AnalyticsUtils.getInstance().trackExposureEvent(
                    "medal_list",
                    "expose",
                    mapOf(
                        "uid" to trackUid,
                        "source_page" to trackSourcePage,
                        "profile_type" to trackProfileType
                    )
                )

                if (isGuest){
                    var response :MedalListGuestResponse? = null
                    val request = GetMedalListGuestRequest(uid!!)
                    // The blocking request runs on the IO dispatcher. A failed call throws, and
                    // the catch at the end of the method reports it, so every flow keeps its
                    // previous value.
                    response = withContext(Dispatchers.IO) {

                        val monitor =  HSMonitor("network", request.apiName)

                        val syncStartRes = MtopResponseWrapper(
                            TalvarioMtopStation.syncStart(
                                request
                            )
                        )


                        var eagleeyetraceid:String? = ""
                        // The trace id is taken only when the header list exists and has at least
                        // one entry; otherwise it stays an empty string.
                        if (syncStartRes.mtopResponse.getHeaderFields() !=null && (syncStartRes.mtopResponse.getHeaderFields())["x-eagleeye-id"] !=null && (syncStartRes.mtopResponse.getHeaderFields())["x-eagleeye-id"]?.size!! >0) {
                            eagleeyetraceid = (syncStartRes).getMtopResponse().getHeaderFields().get("x-eagleeye-id")?.get(0)
                        }

                        // commit takes the outcome as 1 or 0 rather than as a Boolean.
                        var success = 0
                        if (syncStartRes.isApiSuccess){
                            success = 1
                        }
                        monitor.commit(success,eagleeyetraceid?:"",syncStartRes.retCode, syncStartRes.mtopResponse.retMsg,null)
                        // The outcome is recorded first and the error thrown second, so the
                        // monitor sees failed calls as well as successful ones.
                        if (!syncStartRes.isApiSuccess) {
                            throw TalvarioRemoteException(syncStartRes.getMtopResponse(),syncStartRes.getMtopResponse().retMsg,syncStartRes.retCode, syncStartRes.getResponse())

                        }

                        // The data payload is turned back into text and parsed by fastjson into
                        // the guest response type.
                        return@withContext JSON.parseObject(syncStartRes.getData().toString(), MedalListGuestResponse::class.java)


                    }

                    // Guards against a null parse result, in which case every flow keeps its
                    // previous value.
                    if (response != null) {
                        // For a guest the count is simply the number of result entries: 7 entries
                        // give totalSize 7 and a description built from 7.
                        totalSize = response!!.result?.size?:0
                        medalListGuestFlow.value = response
                        medelDescriptionFlow.value = getMedelDescription(response.result?.size?:0)
                    }
                }else{
                    var response :MedalListSelfResponse? = null
                    val request = GetMedalListSelfRequest()
                    response = withContext(Dispatchers.IO) {

                        val monitor =  HSMonitor("network", request.apiName)
                        val syncStartRes = MtopResponseWrapper(
                            TalvarioMtopStation.syncStart(
                                request
                            )
                        )

                        var eagleeyetraceid:String? = ""
                        if (syncStartRes.mtopResponse.getHeaderFields() !=null && (syncStartRes.mtopResponse.getHeaderFields())["x-eagleeye-id"] !=null && (syncStartRes.mtopResponse.getHeaderFields())["x-eagleeye-id"]?.size!! >0) {
                            eagleeyetraceid = (syncStartRes).getMtopResponse().getHeaderFields().get("x-eagleeye-id")?.get(0)
                        }

                        var success = 0
                        if (syncStartRes.isApiSuccess){
                            success = 1
                        }
                        monitor.commit(success,eagleeyetraceid?:"",syncStartRes.retCode, syncStartRes.mtopResponse.retMsg,null)
                        if (!syncStartRes.isApiSuccess) {
                            throw TalvarioRemoteException(syncStartRes.getMtopResponse(),syncStartRes.getMtopResponse().retMsg,syncStartRes.retCode, syncStartRes.getResponse())

                        }

                        // Same monitor and failure steps as the guest branch, but the result is
                        // parsed into the self response type, whose result groups medals by
                        // classify.
                        return@withContext JSON.parseObject(syncStartRes.data.toString(), MedalListSelfResponse::class.java)


                    }

                    if (response != null) {
                        // all medals of all classifies, then only the ones already earned
                        var li = response.result?.let {
                            ArrayList<MedalListData>().also { allMedal ->
                                val allClassify = ArrayList<MedalClassifyData>()
                                it.mapNotNull {
                                    allClassify.addAll(it.classifyList!!)
                                }
                                allClassify.mapNotNull {
                                    allMedal.addAll(it.medalList!!)
                                }
                            }
                        }?.let { allMedal ->
                            ArrayList<MedalListData>().also { owned ->
                                allMedal.mapNotNull {
                                    // A null alreadyHave counts as not owned. For example, two
                                    // classifies holding 3 and 4 medals, 5 of them owned, give
                                    // li.size 5.
                                    if (it.alreadyHave == true){
                                        owned.add(it)
                                    }
                                }
                            }
                        }
                        // A null result skips both let blocks, so li is null and the count falls
                        // back to 0.
                        totalSize = li?.size?:0
                        // The whole unfiltered response is published; only the count reflects the
                        // owned filter.
                        medalListSelfFlow.value = response
                        medelDescriptionFlow.value = getMedelDescription(li?.size?:0)
                    }
                }
            } catch (e: Throwable) {
                // Cancellation of viewModelScope is rethrown, so a closed screen shows no toast;
                // every other error shows the no-connection message.
                if (e is CancellationException) throw e
                HSToast.showShort(R.string.common_error_no_connection)
            }

        }
    }

    /**
     * Fetches the signed-in user's own medals through the guest request and publishes them to
     * shareMedalListFlow. It returns without a request when name is empty. The catch is empty, so
     * every error, cancellation included, ends the call quietly and the flow keeps its value.
     */
    fun initShare(){
        viewModelScope.launch {
            try {
                var hsProfileApi = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
                val myUid = hsProfileApi.myProfileUid

                if (TextUtils.isEmpty(name)) {
                    return@launch
                }

                var response :MedalListGuestResponse? = null
                // The request is keyed by the signed-in myUid, not by the uid argument.
                val request = GetMedalListGuestRequest(myUid!!)
                response = withContext(Dispatchers.IO) {

                    val monitor =  HSMonitor("network", request.apiName)

                    val syncStartRes = MtopResponseWrapper(
                        TalvarioMtopStation.syncStart(
                            request
                        )
                    )


                    var eagleeyetraceid:String? = ""
                    if (syncStartRes.mtopResponse.getHeaderFields() !=null && (syncStartRes.mtopResponse.getHeaderFields())["x-eagleeye-id"] !=null && (syncStartRes.mtopResponse.getHeaderFields())["x-eagleeye-id"]?.size!! >0) {
                        eagleeyetraceid = (syncStartRes).getMtopResponse().getHeaderFields().get("x-eagleeye-id")?.get(0)
                    }

                    var success = 0
                    if (syncStartRes.isApiSuccess){
                        success = 1
                    }
                    monitor.commit(success,eagleeyetraceid?:"",syncStartRes.retCode, syncStartRes.mtopResponse.retMsg,null)
                    if (!syncStartRes.isApiSuccess) {
                        throw TalvarioRemoteException(syncStartRes.getMtopResponse(),syncStartRes.getMtopResponse().retMsg,syncStartRes.retCode, syncStartRes.getResponse())

                    }

                    return@withContext JSON.parseObject(syncStartRes.getData().toString(), MedalListGuestResponse::class.java)


                }

                if (response != null) {
                    shareMedalListFlow.value = response
                }
            } catch (e: Throwable) {
            }

        }
    }

    /**
     * Inserts size as text into the medal_total_earned string; a null size would appear as the
     * word null. For example, 5 fills the format argument with "5".
     */
    fun getMedelDescription(size:Int?):String{
        return String.format(AppGlobals.getApplication().getString(R.string.medal_total_earned),
            "$size")
    }
}
