/*
 * Submits a design to a contest. It keeps the contest the user is currently entering in memory,
 * and it keeps a pending entry for each design in the database cache. contribution first looks up
 * the design and asks whether the contest allows a share-for-points step. It then either runs that
 * share flow, which submits from its callback, or submits at once through realContribution.
 * realContribution clears the in-memory and pending state only when the server accepts, then shows
 * a success popup and posts a bus event. preContribution must set the current contest before
 * considerSuggestContribution can save a pending entry that getValidPendingContributeContestExtras
 * later returns while its contest is in progress.
 */
package com.valrinor.hstool

import android.app.Activity
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.HSRemoteExceptionHandler
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.ContestPublishEvent
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.valrinor.hscontestapi.IHSContestApi
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.utils.HSShareUtils
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.UserActionType
import com.valrinor.hstoolapi.model.ToolContestExtras
import com.valrinor.hstoolv1.contribution.ToolV1ContributionRequest
import com.valrinor.hstoolv1.contribution.ToolV1ContributionSuccessPopupView
import com.valrinor.hstoolv1.contribution.ToolV1SuggestContributionPopupView
import com.valrinor.hstoolv2.publish.model.HSCheckSendMainData
import com.valrinor.hstoolv2.publish.request.CheckSendRequest
import com.valrinor.hstoolv2.publish.request.DesignDetailRequest
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.talvario.android.common.ApiCenter
import com.talvario.android.network.sendRaw
import com.talvario.appinfo.AppGlobals
import com.talvario.base.KV
import com.talvario.base.components.BaseActivity
import com.talvario.base.utils.ActivityHelper
import com.talvario.cache.CacheManager
import com.talvario.commonview.CommonWidgetManager
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import com.taobao.hsresource.R

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ToolContributeManager {

    /**
     * 当前准备参赛的比赛信息
     */

    @JvmField
    var contestExtras: ToolContestExtras? = null

    /**
     * Each outcome of the checks below ends in realContribution, either directly or from the share
     * callback. The loading dialog shown first is hidden in the finally block even when a step
     * throws.
     */
    suspend fun contribution(designId: String, contestId: String, caseFrom: Int) {
        try {
            try {
                withContext(Dispatchers.Main) {
                    HSLoadingDialog.show()
                }

                // With no contest id there is nothing to check, so the entry is sent straight
                // away.
                if (TextUtils.isEmpty(contestId)) {
                    realContribution(designId, contestId, caseFrom)
                } else {
                    // Runs on the IO dispatcher. The block's value is the response data parsed as
                    // a DesignBean, which is used below only for its image.
                    val designRespData = withContext(Dispatchers.IO) {
                        val designRequest = DesignDetailRequest(designId, false)
                        // 本地服务监控
                        val monitor = HSMonitor("network", designRequest.apiName)
                        val response = TalvarioMtopStation.syncStart(designRequest)
                        val wrapper = MtopResponseWrapper(response)
                        val mtopResponse = wrapper.mtopResponse
                        var eagleEyeId = ""
                        // Only the first value of the x-eagleeye-id header goes to the monitor as
                        // a trace id. It stays empty when the header is absent, has no entries, or
                        // its first entry is null.
                        val list = mtopResponse.headerFields?.get("x-eagleeye-id")
                        if (list != null && list.isNotEmpty()) {
                            eagleEyeId = list[0] ?: ""
                        }
                        // 本地服务监控，统计结果
                        monitor.commit(
                            if (wrapper.isApiSuccess) 1 else 0,
                            eagleEyeId, wrapper.retCode,
                            wrapper.mtopResponse.retMsg, null
                        )
                        // The monitor is committed before this check, so failures are recorded
                        // too. The exception leaves the IO block and reaches the outer catch,
                        // which still submits, so a failed design lookup skips the share step but
                        // not the contribution.
                        if (!wrapper.isApiSuccess) {
                            throw TalvarioRemoteException(
                                wrapper.mtopResponse,
                                wrapper.mtopResponse.retMsg,
                                wrapper.retCode,
                                wrapper.response
                            )
                        }
                        JSON.parseObject(
                            wrapper.data.toString(),
                            DesignBean::class.java
                        )
                    }
                    // Follows the same request, monitor and failure pattern as the design lookup,
                    // this time for the contest's check-send data. Only its data part is kept.
                    val contestRespData = withContext(Dispatchers.IO) {
                        val contestRequest = CheckSendRequest(contestId)
                        // 本地服务监控
                        val monitor = HSMonitor("network", contestRequest.apiName)
                        val response = TalvarioMtopStation.syncStart(contestRequest)
                        val wrapper = MtopResponseWrapper(response)
                        val mtopResponse = wrapper.mtopResponse
                        var eagleEyeId = ""
                        val list = mtopResponse.headerFields?.get("x-eagleeye-id")
                        if (list != null && list.isNotEmpty()) {
                            eagleEyeId = list[0] ?: ""
                        }
                        // 本地服务监控，统计结果
                        monitor.commit(
                            if (wrapper.isApiSuccess) 1 else 0,
                            eagleEyeId, wrapper.retCode,
                            wrapper.mtopResponse.retMsg, null
                        )
                        if (!wrapper.isApiSuccess) {
                            throw TalvarioRemoteException(
                                wrapper.mtopResponse,
                                wrapper.mtopResponse.retMsg,
                                wrapper.retCode,
                                wrapper.response
                            )
                        }
                        JSON.parseObject(
                            wrapper.data.toString(),
                            HSCheckSendMainData::class.java
                        )
                    }?.data
                    // The profile api is cast from the api map without a check. It supplies the
                    // user uid and valrinorId for the share card.
                    val api =
                        ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi

                    // The share step runs only when canSend is exactly true. Null data or a null
                    // or false flag falls through to a direct submit. A missing image, uid or
                    // valrinorId is passed as an empty string.
                    if (contestRespData != null && contestRespData.canSend == true) {
                        HSShareUtils.shareContestForPoints(
                            designRespData?.image ?: "",
                            api.myProfileUid ?: "",
                            designId,
                            "v5",
                            contestId,
                            api.valrinorId ?: "",
                            contestRespData.content?.titleMdsKeyValue,
                            contestRespData.content?.subtitleMdsKeyValue,
                            contestRespData.content?.leftBtnMdsKeyValue,
                            contestRespData.content?.rightBtnMdsKeyValue,
                            contestRespData.content?.successTitleMdsKeyValue,
                            contestRespData.content?.successSubtitleMdsKeyValue
                        ) {
                            // The callback submits through the current activity's lifecycleScope,
                            // so the request is bound to that screen. If the top activity is
                            // missing or is not a BaseActivity, nothing is submitted from this
                            // path.
                            val currentActivity = ActivityHelper.getCurrentActivity()
                            if (currentActivity != null && currentActivity is BaseActivity) {
                                currentActivity.lifecycleScope.launch {
                                    realContribution(designId, contestId, caseFrom)
                                }
                            }
                        }

                    } else {
                        // 不能分享, 直接参赛
                        realContribution(designId, contestId, caseFrom)
                    }

                }
            }catch (ex : Exception){
                // Any Exception from the lookups, parsing or the share call falls back to
                // submitting the entry directly.
                realContribution(designId, contestId, caseFrom)
            }
        } finally {
            // Hidden in finally so the dialog never stays up after the fallback or a failure.
            withContext(Dispatchers.Main) {
                HSLoadingDialog.hide()
            }
        }
    }

    /**
     * Reads the JSON saved by setPendingContributeContestExtras for this design. It returns the
     * entry only when getContest(entity.id) reports an in-progress status. A missing cache entry,
     * a parse failure, an unknown contest or a null status all give null.
     */
    suspend fun getValidPendingContributeContestExtras(designId: String): ToolContestExtras? {
        try {
            val json = CacheManager.getDBCache()
                .getCache("DESIGN_WITH_CONTEST_" + designId) as String?

            val entity = JSON.parseObject(
                json,
                ToolContestExtras::class.java
            )
            if (entity != null) {
                val api =
                    ApiCenter.apiMap[IHSContestApi::class.java] as IHSContestApi
                val contestInfoModel = api.getContest(entity.id)
                // Comparing with true treats a null model or a null status as not in progress.
                if (contestInfoModel?.status?.isInProgress() == true) {
                    return entity
                }
            }
        } catch (e: Throwable) {
            // Errors are only printed, so callers see null just as they would for an ended
            // contest.
            e.printStackTrace()
        }
        return null
    }

    /**
     * Both the popup and the user-action count depend on a current activity. The publish event at
     * the end is posted even when there is none.
     */
    fun onContributeSuccess(contestInfoModel: ContestInfoModel, designId: String) {

        ActivityHelper.getCurrentActivity().let {
            if (it != null) {
                val contribution = ToolV1ContributionSuccessPopupView(
                    it, contestInfoModel
                )

                // The user can close the popup with back, but a touch outside does not dismiss it,
                // and it opens without animation.
                XPopup.Builder(it)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(false)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(contribution)
                    .show()

                val api =
                    ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
                api.countUserAction(UserActionType.ACTION_CONTRIBUTE)
            }
        }

        // Sits outside the activity check, so listeners hear of every success that reaches this
        // method.
        HSBus.post(ContestPublishEvent())
    }

    /**
     * The origin saved under submit_successfulorigin is moved to KV_KEY_SHARE_DIALOG_ORIGIN and
     * then blanked. The submit_successful event is tracked with it before the request is sent, so
     * all of this happens even when the request fails.
     */
    suspend fun realContribution(designId: String, contestId: String, caseFrom: Int) {
        val value = KV.getDefault().getString("submit_successfulorigin", "")
        KV.getDefault().putString("KV_KEY_SHARE_DIALOG_ORIGIN", value)
        KV.getDefault().putString("submit_successfulorigin", "")
        val map = HashMap<String, String>()
        map["origin"] = value
        AnalyticsUtils.getInstance()
            .trackClickEvent("submit_successful", "show", map)
        try {
            withContext(Dispatchers.Main) {
                HSLoadingDialog.show()
            }
            // designIds receives the single designId passed in, and caseFrom is forwarded
            // unchanged from the caller.
            val apiResponse = ToolV1ContributionRequest(
                    contestId = contestId,
                    designIds = designId,
                    caseFrom = caseFrom
                ).sendRaw()
            // On success both the saved pending entry for this design and the in-memory current
            // contest are cleared. After that, neither the validity check nor a later suggestion
            // brings this contest back for the design.
            if (apiResponse.isApiSuccess()) {
                // 成功了需要情况记录的参赛内容
                clearPendingContributeContestExtras(designId)
                clearCurrentContestExtras()

                val api =
                    ApiCenter.apiMap[IHSContestApi::class.java] as IHSContestApi
                // onContributeSuccess runs only when getContest returns a model. A null result
                // therefore skips both the success popup and the ContestPublishEvent.
                api.getContest(contestId)?.let {
                    onContributeSuccess(it, designId)
                }
            }

        } catch (e: Throwable) {
            // The lambda receives an error code. It returns true after showing its own toast for
            // one of four known contest or design failures, and false for any other code, which
            // leaves that code to the handler.
            HSRemoteExceptionHandler.getInstance().handleException(
                e,
            ) {
                if ("FAIL_BIZ_CONTEST_ALREADY_ENTERED" == it) {
                    // 已经参加过该比赛
                    CommonWidgetManager.defaultToastKit().showShort(
                        AppGlobals.getApplication().getString(R.string.contest_submit_failed_already_entered)
                    )
                    true
                } else if ("FAIL_BIZ_CONTEST_CAN_NOT_FOUND" == it) {
                    // 比赛不存在
                    CommonWidgetManager.defaultToastKit().showShort(
                        AppGlobals.getApplication().getString(R.string.contest_submit_failed_not_exist)
                    )
                    true
                } else if ("FAIL_BIZ_CONTEST_IS_OVERDUE" == it) {
                    // 比赛已过期
                    CommonWidgetManager.defaultToastKit().showShort(
                        AppGlobals.getApplication().getString(R.string.contest_submit_failed_expired)
                    )
                    true
                } else if ("FAIL_BIZ_DESIGN_NOT_EXIST_ERROR" == it) {
                    CommonWidgetManager.defaultToastKit().showShort(
                        AppGlobals.getApplication().getString(R.string.design_edit_failed_not_exist)
                    )
                    true
                } else {
                    false
                }
            }
        } finally {
            // When this is reached from contribution, this hide runs before contribution's own
            // hide in its finally block.
            withContext(Dispatchers.Main) {
                HSLoadingDialog.hide()
            }
        }
    }

    /**
     * 提交比赛 参赛时  调用
     */

    fun preContribution(contestExtras: ToolContestExtras?) {
        // A null argument clears the current contest rather than keeping the previous one, so a
        // later considerSuggestContribution does nothing.
        if (contestExtras != null) {
            // The object name is written out because the parameter shadows the field of the same
            // name.
            ToolContributeManager.contestExtras = contestExtras
        } else {
            clearCurrentContestExtras()
        }
    }

    fun clearCurrentContestExtras() {
        this.contestExtras = null
    }

    fun getCurrentContributeContestExtras(): ToolContestExtras? {
        return contestExtras
    }

    fun setPendingContributeContestExtras(
        designId: String,
        toolContestExtras: ToolContestExtras
    ) {

        // The key is DESIGN_WITH_CONTEST_ plus the design id, and the value is the extras
        // serialized as JSON. getValidPendingContributeContestExtras and
        // clearPendingContributeContestExtras build the same key.
        CacheManager.getDBCache().setCache(
            "DESIGN_WITH_CONTEST_" + designId,
            JSON.toJSONString(toolContestExtras)
        )
    }

    fun clearPendingContributeContestExtras(designId: String) {
        // Called by realContribution after a successful submit, so the validity check stops
        // returning this contest for the design.
        CacheManager.getDBCache()
            .removeCache("DESIGN_WITH_CONTEST_" + designId)
    }

    /**
     *  发现用户有未参赛的参数比赛,引导参赛的弹窗
     */
    fun considerSuggestContribution(designId: String?) {
        // Copied to a local so the null check holds for the smart cast, since the field is a
        // mutable var that other code can change.
        val contestExtras = this.contestExtras
        if (contestExtras != null && !designId.isNullOrEmpty()) {
            // Saved before the activity check, so the pending entry exists even when no popup can
            // be shown.
            setPendingContributeContestExtras(designId, contestExtras)

            val currentActivity = ActivityHelper.getCurrentActivity()
            if (currentActivity != null) {

                val contribution = ToolV1SuggestContributionPopupView(
                    currentActivity, designId
                )

                // Same dismissal rules as the success popup: back closes it, an outside touch does
                // not, and it opens without animation.
                XPopup.Builder(currentActivity)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(false)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(contribution)
                    .show()
            }
        }
    }

}
