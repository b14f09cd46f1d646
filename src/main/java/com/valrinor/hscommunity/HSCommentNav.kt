/*
 * Registers HSNav route handlers that turn a path and its query parameters into screens: topic
 * detail, a publish template picker, a board creation dialog, design detail, an AI copilot and an
 * image-to-tool flow. Each handler looks up the foreground activity through ActivityHelper when it
 * runs, and most do nothing if that activity is not a FragmentActivity. init must run before these
 * paths are navigated to. The image-to-tool route parses a JSON image list from its parameters,
 * normalizes it, then opens a tool directly for a single image or shows a picker for several.
 */
package com.valrinor.hscommunity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evrinex.valrinor.util.Log
import com.allemex.businessimpl.common.HSNav
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hscommunity.detail.bean.OpenMediaTextPicDataItem
import com.valrinor.hscommunity.detail.bean.OpenMediaTextPicDataItem.Companion.getToolParam
import com.valrinor.hscommunity.detail.bean.OpenMediaTextPicDataList
import com.valrinor.hscommunity.detail.fragment.MediaTextPicListToToolDialogFragment
import com.valrinor.hscommunity.detail.fragment.MediaTextPicListToToolFragment
import com.valrinor.hscommunity.detail.utils.RealTopicDetailUtils
import com.valrinor.hscommunity.detail.view.DetailCreateBoardDialog
import com.valrinor.hscommunity.publish.PublishTemplateSelectorFragment
import com.valrinor.hsdesignapi.IHSDesignRouter
import com.valrinor.hsdesignapi.model.DesignAuthorSnapshot
import com.valrinor.hsdesignapi.model.DesignSnapshot
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hstoolapi.IHSToolRouter
import com.talvario.android.common.ApiCenter
import com.talvario.appinfo.AppGlobals
import com.talvario.appinfo.AppPackageInfo
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav

object HSCommentNav {

    @JvmStatic
    fun init() {
        // The incoming id is passed on as topicId, and missing comment ids become null extras, so
        // the detail screen gets no scroll target.
        HSNav.registerNav("/discover/m/topic/detail") { params ->
            ActivityHelper.getCurrentActivity()?.let {
                if (it is FragmentActivity) {
                    val bundle = Bundle()
                    bundle.putString("topicId", params["id"])
                    bundle.putInt("bizType", 8)
                    bundle.putString("targetRootCommentId", params["targetRootCommentId"])
                    bundle.putString("targetCommentId", params["targetCommentId"])
                    Nav.from(it)
                        .withExtras(bundle)
                        .toUri("talvario://m.talvario.com/topicDetail")

                }
            }
        }

        HSNav.registerNav("/publishCollectDialog") {
            val context = ActivityHelper.getCurrentActivity()
            if (context is FragmentActivity) {
                PublishTemplateSelectorFragment.start(
                    context.supportFragmentManager,
                    "publishCollectDialog"
                )
            }
        }

        HSNav.registerNav("/detailCreateBoardDialog") {
            val context = ActivityHelper.getCurrentActivity()
            if (context is FragmentActivity) {
                // Edit mode is on only when editMode is exactly "1"; any other value, or no value,
                // opens the dialog in create mode.
                val editMode = it["editMode"] == "1"
                DetailCreateBoardDialog.start(
                    context.supportFragmentManager,
                    editMode, null, null, null, true, onSuccess = {}
                )
            }
        }

        // Query params: caseFrom, feedId, targetRootCommentId, targetCommentId
        HSNav.registerNav("/feedDetail") { params ->
            ActivityHelper.getCurrentActivity()?.let {
                if (it is FragmentActivity) {
                    try {
                        // An absent caseFrom defaults to 2, but a non-numeric one throws
                        // NumberFormatException, which the catch below swallows, so the route
                        // silently does nothing.
                        val caseFrom = params["caseFrom"]?.toInt()?:2
                        val feedId = params["feedId"]

                        // The snapshot carries only the feed id and caseFrom, with other text
                        // fields empty; the last argument is 4 when caseFrom is 2 and 2 otherwise,
                        // so caseFrom=5 gives 2.
                        val feed = DesignSnapshot(feedId?:"","","","","","",
                        DesignAuthorSnapshot("","","",""),caseFrom,
                        if (caseFrom == 2){4}else{2})
                        
                        val feedList = listOf(feed)

                        // If no IHSDesignRouter is registered, this cast of null throws and the
                        // catch below drops the request.
                        val apiRouter = ApiCenter.apiMap[IHSDesignRouter::class.java] as IHSDesignRouter
                        // Opens the one-item list at index 0 without jumping to comments, passing
                        // the optional comment ids through.
                        apiRouter.toDesignDetail(it, feedList, 0,false,"",params["targetRootCommentId"],params["targetCommentId"])

                    }catch (e:Exception){
                        // invalid parameters are ignored
                    }
                    
                }
            }
        }

        HSNav.registerNav("/mediaTextPicListToTool"){
            showMediaTextPicListToTool(it)
        }

        HSNav.registerNav("/desginAiCopilot") {
            try {
                val designId = it["designId"].orEmpty()
                val templateId = it["templateId"].orEmpty()
                // Branch order sets priority: a non-empty designId wins over templateId, and only
                // when both are empty is the no-argument copilot call made.
                when {
                    !android.text.TextUtils.isEmpty(designId) -> RealTopicDetailUtils.gotoAiCopilot(designId)
                    !android.text.TextUtils.isEmpty(templateId) -> RealTopicDetailUtils.gotoAiCopilot(sampleId = templateId)
                    // The Boolean returned by the no-argument call decides whether the slide-up
                    // transition is applied to the current activity.
                    RealTopicDetailUtils.gotoAiCopilot() -> {
                        val activity = ActivityHelper.getCurrentActivity()
                        activity?.overridePendingTransition(R.anim.slide_in_up, 0)
                    }
                }
            } catch (e: Exception) {
            }
        }
        
        
    }
    
    /**
     * Exactly one image goes straight to the tool after an analytics event. Null or several images
     * fall through to the picker dialog.
     */
    fun showMediaTextPicListToTool(picDataList: OpenMediaTextPicDataList){
        val activity = ActivityHelper.getCurrentActivity()
        if (activity !is FragmentActivity){
            return
        }
        try {
            if (picDataList.images?.size == 1){
                val toolParam = getToolParam(picDataList.images[0])
                // The click event is recorded before navigation, so a failing lookup of the
                // profile API throws here and the tool never opens.
                AnalyticsUtils.getInstance().trackClickEvent(
                    "community_detail_design", "gameplay_room",
                    mapOf(
                        "member_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid,
                        "app_version" to AppPackageInfo.getAppVersion(),
                        "tool_version" to "v5",
                        "source_page" to "community_detail_design"
                    )
                )
                (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).toToolParams(toolParam)
            }else{
                // The dialog's content fragment is built lazily from the same list, so the picker
                // shows every image.
                val title = AppGlobals.getApplication().getString(R.string.select_image)
                MediaTextPicListToToolDialogFragment.start(
                    activity.supportFragmentManager,
                    title,
                    "MEDIA_TEXT_PIC_LIST_TO_TOOL",
                    contentBuilder = {
                        MediaTextPicListToToolFragment.newInstance(picDataList)
                    },
                    onDesignClick =  {

                    }
                )
            }
            
        }catch (e: java.lang.Exception){
            // Any failure in either branch ends here, logged and shown to the user as a generic
            // server error toast.
            Log.e("showMediaTextPicListToTool", e.message.toString())
            HSToast.showShort(R.string.common_error_server_wrong)
        }
    }

    /**
     * Entry point for the route: images arrive as a JSON string and index as text, and both are
     * turned into a list object before display.
     */
    fun showMediaTextPicListToTool(params: Map<String, String>?){
        // A null map or an empty map is treated as an error and shows the toast without parsing.
        if (params?.isEmpty() != false){
            HSToast.showShort(R.string.common_error_server_wrong)
            return
        }
        try {
            // A non-numeric index becomes null rather than failing.
            val index = params["index"]?.toIntOrNull()
            // Malformed JSON, or JSON that does not match the item type, throws and is caught
            // below with the same error toast.
            val images = JSON.parseObject(
                params["images"],
                object : TypeReference<List<OpenMediaTextPicDataItem>>() {}
            )
            // The parsed list is passed through format before display, so the display overload
            // always receives the normalized form.
            showMediaTextPicListToTool(OpenMediaTextPicDataList.format(OpenMediaTextPicDataList(index, images)))
        }catch (e: java.lang.Exception){
            Log.e("showMediaTextPicListToTool", e.message.toString())
            HSToast.showShort(R.string.common_error_server_wrong)
        }
    }

}
