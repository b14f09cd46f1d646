/*
 * Routes design edit requests to the native or web edit screens and runs two publish flows in
 * app-wide coroutines. publishAndShare looks up the design's draft contest and asks the server
 * whether sharing for points is allowed. If it is, a share dialog appears and its callback runs
 * fastPublish; otherwise fastPublish runs once the loading dialog is hidden. fastPublish sends the
 * publish request and, on success, posts update events, closes the tool screen and opens the
 * community tab. Each flow shows the loading dialog on Main before its requests and hides it in
 * finally.
 */
package com.valrinor.hstoolv2.publish

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.DesignUpdateEvent
import com.allemex.businessimpl.common.event.MediaPublishEvent
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.valrinor.hsdesigncore.utils.HSShareUtils
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hstoolapi.model.PublishDesignExtras
import com.valrinor.hstoolv2.activity.HSToolV2Activity
import com.valrinor.hstoolv2.publish.activity.PublishActivity
import com.valrinor.hstoolv2.publish.activity.WebEditActivity
import com.valrinor.hstoolv2.publish.model.DraftContestBean
import com.valrinor.hstoolv2.publish.model.HSCheckSendMainData
import com.valrinor.hstoolv2.publish.request.CheckSendRequest
import com.valrinor.hstoolv2.publish.request.DraftContestRequest
import com.valrinor.hstoolv2.publish.request.PublishRequest
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.appScope
import com.talvario.android.common.stringRes
import com.talvario.android.network.send
import com.talvario.android.network.sendRaw
import com.talvario.base.utils.ActivityHelper
import com.talvario.commonview.CommonWidgetManager
import com.taobao.android.nav.Nav
import com.taobao.hsresource.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DesignPublishManager {

    fun startWithInfo(info: JSONObject) {
        PublishActivity.startPublish(info)
    }

    fun editMeta(id: String) {
        PublishActivity.editMeta(id)
    }

    fun editMeta2Publish(id: String) {
        PublishActivity.editMeta2Publish(id)
    }

    fun editMetaWeb(id: String) {
        WebEditActivity.editMeta(id)
    }

    /**
     * Chooses between share-then-publish and a direct publish; the design is never published from
     * this method while it still holds the loading dialog.
     */
    fun publishAndShare(publishDesignExtras: PublishDesignExtras) {
        appScope.launch {
            // Read only in finally, so fastPublish starts after this loading dialog is hidden and
            // can show its own. An exception leaves it false, so a failed lookup shows a toast and
            // publishes nothing.
            var publishDirectly = false
            try {
                withContext(Dispatchers.Main) { HSLoadingDialog.show() }
                val request = DraftContestRequest(publishDesignExtras.id)
                val response = request.send<DraftContestBean>()
                // A null response throws here and ends in the catch's failure toast. Only the
                // first contest in the result is used.
                val draftContestData = response!!.result?.firstOrNull()
                val profileApi = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
                val contestId = draftContestData?.id?.toString()
                // A null or empty id means the draft has no contest, so it is published without
                // sharing.
                if (TextUtils.isEmpty(contestId)) {
                    publishDirectly = true
                } else {
                    val checkSendRequest = CheckSendRequest(contestId)
                    val res = checkSendRequest.send<HSCheckSendMainData>()
                    val dataBean = res?.data
                    // A null or false canSend takes the direct-publish branch.
                    if (dataBean?.canSend == true) {
                        // Publishing is deferred to this callback, and publishDirectly stays
                        // false, so finally does not publish a second time.
                        HSShareUtils.shareContestForPoints(
                            publishDesignExtras.image ?: "",
                            profileApi.myProfileUid ?: "",
                            publishDesignExtras.id,
                            "v5",
                            contestId ?: "",
                            profileApi.valrinorId ?: "",
                            dataBean?.content?.titleMdsKeyValue,
                            dataBean?.content?.subtitleMdsKeyValue,
                            dataBean?.content?.leftBtnMdsKeyValue,
                            dataBean?.content?.rightBtnMdsKeyValue,
                            dataBean?.content?.successTitleMdsKeyValue,
                            dataBean?.content?.successSubtitleMdsKeyValue
                        ) {
                            fastPublish(publishDesignExtras)
                        }
                    } else {
                        publishDirectly = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                CommonWidgetManager.defaultToastKit().showShort(stringRes(R.string.tool_publish_faliure))
            } finally {
                // Runs on success, failure and exception alike, so the dialog never stays up.
                withContext(Dispatchers.Main) { HSLoadingDialog.hide() }
                if (publishDirectly) {
                    fastPublish(publishDesignExtras)
                }
            }
        }
    }

    /**
     * Can be called on its own because it fetches the draft contest again instead of taking it
     * from publishAndShare.
     */
    fun fastPublish(publishDesignExtras: PublishDesignExtras) {
        appScope.launch {
            try {
                withContext(Dispatchers.Main) { HSLoadingDialog.show() }
                val request = DraftContestRequest(publishDesignExtras.id)
                val response = request.send<DraftContestBean>()
                val draftContestData = response!!.result?.firstOrNull()
                // A design without a contest sends a null contest id, so it is published plainly.
                val publishRequest = PublishRequest(
                    publishDesignExtras.id,
                    publishDesignExtras.title,
                    publishDesignExtras.description,
                    publishDesignExtras.tags,
                    draftContestData?.id?.toString(),
                    "publish",
                    ArrayList(),
                    null
                )
                val resultResponse = publishRequest.sendRaw()
                // fastjson's getBooleanValue gives false for a missing key, so a reply without
                // "result" counts as failure.
                if (resultResponse.data.getBooleanValue("result")) {
                    HSBus.post(DesignUpdateEvent())
                    showSuccess(publishDesignExtras.id)
                } else {
                    CommonWidgetManager.defaultToastKit().showShort(stringRes(R.string.tool_publish_faliure))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                CommonWidgetManager.defaultToastKit().showShort(stringRes(R.string.tool_publish_faliure))
            } finally {
                withContext(Dispatchers.Main) { HSLoadingDialog.hide() }
            }
        }
    }

    fun finishTool() {
        ActivityHelper.finishActivity(HSToolV2Activity::class.java)
    }

    /**
     * The tool activity is asked to finish before navigation, so the community tab is opened from
     * whichever activity ActivityHelper then reports as current.
     */
    fun showSuccess(id: String?) {
        HSBus.post(DesignUpdateEvent())
        finishTool()
        HSBus.post(MediaPublishEvent(4, id, null))
        Nav.from(ActivityHelper.getCurrentActivity()).toUri("designapp://m.designapp.example/index?tab=community")
    }

    /**
     * Lets callers outside the publish flows trigger the same refresh event.
     */
    fun onDesignUpdate() {
        HSBus.post(DesignUpdateEvent())
    }

}
