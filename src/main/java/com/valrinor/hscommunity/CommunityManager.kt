/*
 * Opens the right community detail page for a design, adds or removes favourites, and shows the
 * follow-up popups that let the user file a favourite into a board. openDetail picks a route from
 * the design's bizType and caseFrom and passes the optional comment ids as extras. favEven and
 * favSimpleEven wrap the collect requests in a loading dialog that is always hidden in finally.
 * favEven broadcasts the new favourite state through HSBus. The toast popup leads to
 * showDetailAddToBoardEven, which reads the cached board list before falling back to a network
 * fetch on appScope.
 */
package com.valrinor.hscommunity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.CommunityFavEvent
import com.allemex.businessimpl.common.event.CommunityFavModel
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hscommunity.detail.view.DetailAddToBoardDialog
import com.valrinor.hscommunity.detail.view.ToastCollectedPopup
import com.valrinor.hsdesigncore.bean.CollectCatalogueMixListResponse
import com.valrinor.hsdesignapi.model.DesignSnapshot
import com.valrinor.hsprofile.request.CollectCatalogueMixListRequest
import com.valrinor.hsprofile.request.CollectItemAddRequest
import com.valrinor.hsprofile.request.CollectItemRemoveRequest
import com.valrinor.hsprofileapi.IHSProfileApi
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.appScope
import com.talvario.android.network.sendRaw
import com.talvario.base.utils.ActivityHelper
import com.talvario.cache.CacheManager
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import com.taobao.android.nav.Nav
import com.taobao.hsresource.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CommunityManager {
    fun openDetail(
        context: Context,
        designs: List<DesignSnapshot>,
        position: Int,
        toComment: Boolean,
        sourcePage: String,
        targetRootCommentId: String?,
        targetCommentId: String?
    ) {
        // position is reassigned below so that it indexes into datas, not into designs.
        var position = position
        val datas = ArrayList<DesignSnapshot>()
        // A negative position returns before any indexing, so nothing is opened.
        if (position < 0) {
            return
        }
        val design = designs[position]
        // For lists over 20 items, only indices strictly within 10 of position are kept, at most
        // 19 items. For example, size 50 and position 30 keeps indices 21 to 39, and position
        // becomes 9.
        if (designs.size > 20) {
            for (i in designs.indices) {
                if (position - 10 < i && i < position + 10) {
                    datas.add(designs[i])
                }
            }
            // position is set to the first copied item with the same id, so if an earlier item
            // shares that id, its index wins.
            for (i in datas.indices) {
                if (datas[i].id == design.id) {
                    position = i
                    break
                }
            }
        } else {
            // With 20 items or fewer the whole list is copied, and position still moves to the
            // first item whose id matches.
            datas.addAll(designs)
            for (i in datas.indices) {
                if (datas[i].id == design.id) {
                    position = i
                    break
                }
            }
        }

        //话题详情
        if (design.bizType == 8) {
            // Topics are opened by topicId rather than designId, and navigation starts from the
            // current activity instead of the passed context.
            val extras = Bundle()
            extras.putString("sourcePage", sourcePage)
            extras.putString("topicId", design.id)
            extras.putInt("bizType", 8)
            // TextUtils.isEmpty is true for both null and "", so a comment id is only added when
            // it has content.
            if (!TextUtils.isEmpty(targetRootCommentId)) {
                extras.putString("targetRootCommentId", targetRootCommentId)
            }
            if (!TextUtils.isEmpty(targetCommentId)) {
                extras.putString("targetCommentId", targetCommentId)
            }
            val curActivity = ActivityHelper.getCurrentActivity()
            if (curActivity != null) {
                Nav.from(curActivity).withExtras(extras).toUri("talvario://m.talvario.com/topicDetail")
            }
        } else if (design.caseFrom == 2 || design.caseFrom == 0 || design.bizType == 4) {
            val extras = Bundle()
            extras.putString("designId", design.id)
            extras.putString("sourcePage", sourcePage)
            extras.putInt("bizType", 4)
            if (!TextUtils.isEmpty(targetRootCommentId)) {
                extras.putString("targetRootCommentId", targetRootCommentId)
            }
            if (!TextUtils.isEmpty(targetCommentId)) {
                extras.putString("targetCommentId", targetCommentId)
            }
            // Navigation is skipped when no activity is current, even though the passed context is
            // used to start it.
            if (ActivityHelper.getCurrentActivity() != null) {
                Nav.from(context).withExtras(extras).toUri("talvario://m.talvario.com/appDetail")
            }
        } else {
            val extras = Bundle()
            extras.putString("designId", design.id)
            extras.putString("sourcePage", sourcePage)
            extras.putInt("bizType", 2)
            if (!TextUtils.isEmpty(targetRootCommentId)) {
                extras.putString("targetRootCommentId", targetRootCommentId)
            }
            if (!TextUtils.isEmpty(targetCommentId)) {
                extras.putString("targetCommentId", targetCommentId)
            }
            if (ActivityHelper.getCurrentActivity() != null) {
                Nav.from(context).withExtras(extras).toUri("talvario://m.talvario.com/appDetail")
            }
        }
    }

    /**
     * The callback runs only on API success. A non-success response closes the dialog without a
     * toast, and only a thrown exception shows the failure toast.
     */
    suspend fun favSimpleEven(bizType: Int, sourceId: String, catalogueId: String, callBack: (() -> Unit)?) {
        HSLoadingDialog.show()
        val request = CollectItemAddRequest()
        request.bizType = bizType
        request.sourceId = sourceId
        request.catalogueId = catalogueId
        try {
            request.sendRaw().apply {
                if (isApiSuccess) {
                    callBack?.invoke()
                }
            }
        } catch (e: Exception) {
            HSToast.showShort(R.string.common_global_failure)
        } finally {
            HSLoadingDialog.hide()
        }
    }

    /**
     * 收藏或取消收藏，并广播收藏状态变化
     */
    suspend fun favEven(model: CommunityFavModel) {
        HSLoadingDialog.show()
        try {
            val bizType: Int = model.bizType
            // isFav is the state before the tap, so false means an add request is sent and true
            // means a remove request is sent.
            if (!model.isFav) {
                val request = CollectItemAddRequest()
                request.bizType = bizType
                request.sourceId = model.id
                // The event is posted only when the response reports API success, with count+1
                // and both trailing flags true.
                if (!request.sendRaw().isApiSuccess) return
                HSBus.post(
                    CommunityFavEvent(
                        model.copy(
                            model.id,
                            model.bizType,
                            (model.count + 1),
                            true,
                            true
                        )
                    )
                )
            } else {
                val sourceId: String = model.id
                val removeRequest = CollectItemRemoveRequest(sourceId,bizType)
                // An early return still runs the finally block, so the loading dialog is hidden on
                // every path.
                if (!removeRequest.sendRaw().isApiSuccess) return
                HSBus.post(
                    CommunityFavEvent(
                        model.copy(
                            model.id,
                            model.bizType,
                            ( if (model.count > 0) model.count - 1 else 0),
                            false,
                            false
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // 请求失败时静默处理
        } finally {
            HSLoadingDialog.hide()
        }
    }

    /**
     * Nothing is shown when no activity is current. The popup is anchored above atView, with no
     * animation and no shadow, and it is destroyed on dismiss.
     */
    fun showToastCollectedPopup(model: CommunityFavModel, atView: View) {
        val activity: Activity? = ActivityHelper.getCurrentActivity()

        activity?.let {
            XPopup.Builder(activity)
                .popupPosition(PopupPosition.Top)
                .animationDuration(0)
                .isDestroyOnDismiss(true)
                .atView(atView)
                .hasShadowBg(false)
                .asCustom(ToastCollectedPopup(activity!!).setOnGoToBoardClickListener {
                    // The current activity is read again at click time and must be a
                    // FragmentActivity to supply the fragment manager.
                    val activity = ActivityHelper.getCurrentActivity() as FragmentActivity?
                    if (activity != null) {
                        showDetailAddToBoardEven(activity.supportFragmentManager, model)
                    }
                })
                .show()
        }
    }

    /**
     * A non-empty cached board list opens the board dialog at once; otherwise the list is fetched
     * and cached first.
     */
    fun showDetailAddToBoardEven(fm: FragmentManager, model: CommunityFavModel) {
        try {
            //兼顾极端的情况 如磁盘满等问题 读取缓存失败时不闪退
            val boardList = CacheManager.getDBCache().getCache("__CACHE_MEDIA_BOARD_LIST") as List<*>?
            if (boardList != null && !boardList.isEmpty()) {
                //显示收藏列表底部弹窗
                DetailAddToBoardDialog.start(model.bizType, model.id, fm, null, "")
                // Returning here skips the network fetch entirely. Cache read errors fall through
                // to it instead.
                return
            }
        } catch (e: Exception) {
        }
        //缓存为空时拉取收藏夹列表后再决定弹窗
        appScope.launch {
            val response = try {
                val saveProfileApi: IHSProfileApi = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
                // The fetch asks for up to 500 catalogues for the current profile uid.
                val request = CollectCatalogueMixListRequest(saveProfileApi.myProfileUid!!, pageSize = 500)
                withContext(Dispatchers.IO) {
                    val monitor = HSMonitor("network", request.apiName)
                    // The request runs synchronously on the IO dispatcher, so the launched
                    // coroutine waits for it there.
                    val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                    // 上报接口结果及链路 id
                    val eagleEyeIds = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                    // The first x-eagleeye-id header value is reported, or "" when the header is
                    // absent or empty.
                    val eagleEyeId = if (eagleEyeIds != null && eagleEyeIds.size > 0) eagleEyeIds[0] else ""
                    monitor.commit(
                        if (wrapper.isApiSuccess) 1 else 0,
                        eagleEyeId ?: "",
                        wrapper.retCode,
                        wrapper.mtopResponse.retMsg,
                        null
                    )
                    // A failed API result is reported to the monitor first, then thrown, so the
                    // catch below ends the coroutine without any UI.
                    if (!wrapper.isApiSuccess) {
                        throw TalvarioRemoteException(
                            wrapper.mtopResponse,
                            wrapper.mtopResponse.retMsg,
                            wrapper.retCode,
                            wrapper.response
                        )
                    }
                    JSON.parseObject(wrapper.data.toString(), CollectCatalogueMixListResponse::class.java)
                }
            } catch (e: Exception) {
                // Any failure while resolving the API, building the request or parsing the
                // response silently abandons the popup.
                return@launch
            }

            try {
                // The fetched data is cached even when it is null or empty, and a later call only
                // skips the fetch if the cached list is non-empty.
                CacheManager.getDBCache().setCache("__CACHE_MEDIA_BOARD_LIST", response?.data)
                // With no boards, the create-board dialog is opened instead of the board list.
                if (response?.data.isNullOrEmpty()) {
                    //显示新建分类弹窗
                    Nav.from(ActivityHelper.getCurrentActivity()).toUri("talvario://m.talvario.com/detailCreateBoardDialog")
                } else {
                    //显示收藏列表底部弹窗
                    DetailAddToBoardDialog.start(model.bizType, model.id, fm, null, "")
                }
            } catch (e: Exception) {
            }


        }
    }
}
