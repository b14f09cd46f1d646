/*
 * Registers HSNav route handlers that open empty-room quick start, room detail, model package,
 * camera tool and hybrid page screens, each resolved against the current foreground activity. The
 * four quick-start routes ignore their parameters and hand off to the room list nav controller
 * obtained from ApiCenter. Room detail with no design or template id fetches room info on the IO
 * dispatcher and shows a dialog on the main thread; otherwise it opens a material model URL.
 * initNav must run before these paths are dispatched.
 */
package com.valrinor.hsdesign

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.HSNav
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.valrinor.hsdesign.bean.RoomBean
import com.valrinor.hsdesign.dialog.StartWithEmptyRoomNewHopeDialog
import com.valrinor.hsdesign.model.request.RoomInfoRequest
import com.valrinor.hsdesign.utils.RoomListNavController
import com.valrinor.hsdesignapi.IHSDesignRoomApi
import com.valrinor.hstoolv2.activity.HSToolV2Activity
import com.valrinor.hstoolv2.js.ClickMaterialsModelAction
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.appScope
import com.talvario.base.utils.ActivityHelper
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import com.taobao.android.nav.Nav
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object HSDesignNav {
    /**
     * The params are never read. Nothing happens when the current activity is not a
     * FragmentActivity, and the non-null cast requires an IHSDesignRoomApi to be registered in
     * ApiCenter.apiMap first.
     */
    fun quickStart(params: Map<String, String?>) {
        val activity = ActivityHelper.getCurrentActivity() as? FragmentActivity
        if (activity != null) {
            (ApiCenter.apiMap[IHSDesignRoomApi::class.java] as IHSDesignRoomApi).getRoomListNavController(activity)
                .quickStart()
        }
    }


    @JvmStatic
    fun initNav() {
        // These four paths share one handler, so each one lands in the same quick start flow.
        HSNav.registerNav("/mixEmptyRoom") {
            quickStart(it)
        }
        HSNav.registerNav("/emptyRoom") {
            quickStart(it)
        }
        HSNav.registerNav("/proEmptyRoom") {
            quickStart(it)
        }
        HSNav.registerNav("/quickStart") {
            quickStart(it)
        }
        HSNav.registerNav("/popRoomDetail") {
            val roomId = it["roomId"]

            val currentActivity = ActivityHelper.getCurrentActivity()
            val designId = it["designId"]
            val templateId = it["templateId"]
            // With both designId and templateId empty, the room info flow runs only when roomId is
            // non-empty and an activity exists. For example, roomId=12 with no designId fetches
            // room 12. If either id is present, the model URL opens even when roomId is missing.
            if (TextUtils.isEmpty(designId) && TextUtils.isEmpty(templateId)) {
                if (currentActivity != null && !TextUtils.isEmpty(roomId)) {
                    quickRoomNewHopeStart(roomId ?: "")
                }
            } else {
                Nav.from(currentActivity).toUri(ClickMaterialsModelAction.metrialModelUrl(designId, templateId, roomId))
            }
        }
        HSNav.registerNav("/modelDetail") {
            gquickStartModelDetail(it["packageId"] ?: "")
        }
        HSNav.registerNav("/cameraStart") {
            // The false argument is passed straight to navToolV3Conductor, and only when the
            // current activity is a FragmentActivity.
            val currentActivity = ActivityHelper.getCurrentActivity() as? FragmentActivity
            if (currentActivity != null) {
                RoomListNavController.get(currentActivity)
                    .navToolV3Conductor(false)
            }
        }
        // This handler receives the full URL string, which becomes the intent data for
        // HSToolV2Activity under the hybrid UI category.
        HSNav.registerNavUrl("/mobile/index.html") {
            val currentActivity = ActivityHelper.getCurrentActivity()
            if (currentActivity != null) {
                val intent = Intent(currentActivity, HSToolV2Activity::class.java)
                intent.data = Uri.parse(it)
                intent.addCategory("com.taobao.intent.category.HYBRID_UI")
                currentActivity.startActivity(intent)
            }
        }
    }


    /**
     * The activity is captured before launching, so the dialog targets whichever activity was in
     * front at call time.
     */
    fun quickRoomNewHopeStart(roomId: String) {
        val activity = ActivityHelper.getCurrentActivity() as? FragmentActivity


        if (!TextUtils.isEmpty(roomId)) {
            // The loading dialog is shown before the coroutine starts. The success path hides it
            // on Main, and the catch hides it on the coroutine's own dispatcher.
            HSLoadingDialog.show()
            appScope.launch {
                try {
                    val request = RoomInfoRequest(roomId)
                    val roomBean = withContext(Dispatchers.IO) {
                        // The monitor records a success flag of 1 or 0, the first x-eagleeye-id
                        // header value (or "" when absent or empty), the retCode and the retMsg.
                        val monitor = HSMonitor("network", request.apiName)
                        val responseWrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                        monitor.commit(
                            if (responseWrapper.isApiSuccess) 1 else 0,
                            responseWrapper.mtopResponse.headerFields?.get("x-eagleeye-id")?.takeIf { it.size > 0 }?.get(0) ?: "",
                            responseWrapper.retCode,
                            responseWrapper.mtopResponse.retMsg,
                            null
                        )
                        if (responseWrapper.isApiSuccess) {
                            JSON.parseObject(responseWrapper.data.toString(), RoomBean::class.java)
                        } else {
                            // Throwing sends control to the catch, which skips the dialog and only
                            // hides the loading indicator.
                            throw TalvarioRemoteException(
                                responseWrapper.mtopResponse,
                                responseWrapper.mtopResponse.retMsg,
                                responseWrapper.retCode,
                                responseWrapper.response
                            )
                        }
                    }
                    // A null parse result or a missing FragmentActivity skips the dialog, but the
                    // loading dialog is still hidden below.
                    if (roomBean != null && activity != null) {
                        withContext(Dispatchers.Main) {
                            StartWithEmptyRoomNewHopeDialog.show(activity, roomBean)
                        }
                    }
                    withContext(Dispatchers.Main){
                        HSLoadingDialog.hide()
                    }
                } catch (e: Exception) {
                    HSLoadingDialog.hide()
                }
            }
        }
    }


    /**
     * packageId is put into the query string unencoded; the /modelDetail route passes "" when the
     * parameter is absent.
     */
    fun gquickStartModelDetail(packageId: String) {
        val currentActivity = ActivityHelper.getCurrentActivity()
        Nav.from(currentActivity as? FragmentActivity)
            .toUri("talvario://m.talvario.com/modelPackageList?packageId=$packageId")
    }
}
