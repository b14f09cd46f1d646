/*
 * Backs a media-picking screen for one design. It keeps a list of three filter tags (all, image,
 * video) and the current media selection, and it runs download, watermark removal, deletion, video
 * generation and viewed reporting on that selection. The selection is never set directly here: it
 * is replaced each time a ChooseMediaOverEvent arrives on the shared bus, which is collected for
 * the life of viewModelScope. Choosing a tag posts a ChooseMediaEvent with the tag's type. A
 * successful batch action posts ChooseMediaChangeStatusEvent(false) and then re-selects the
 * current tag so that listeners reload.
 */
package com.valrinor.hsprofile.model

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.ChooseMediaChangeStatusEvent
import com.allemex.businessimpl.common.event.ChooseMediaEvent
import com.allemex.businessimpl.common.utils.DownloadUtils
import com.allemex.businessimpl.uikit.HSDialogKit
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsdesignapi.event.ChooseMediaOverEvent
import com.valrinor.hsdesignapi.model.LocalChooseBeanUiState
import com.valrinor.hsdesignapi.model.MyHomeDesignData
import com.valrinor.hsdesigncore.utils.getImageName
import com.valrinor.hsprofile.request.DeleteRenderMediaRequest
import com.valrinor.hsprofile.request.DesignImgViewedRequest
import com.valrinor.hsprofile.request.RemoveWatermarkBatchRequest
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.stringRes
import com.talvario.android.network.sendRaw
import com.talvario.appinfo.AppGlobals
import com.talvario.base.utils.ActivityHelper
import com.talvario.commonview.CommonWidgetManager
import com.talvario.network.interf.IMtopResponse
import com.taobao.android.nav.Nav
import com.taobao.hsresource.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ChooseUploadMediaFlViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /** 为true时删除不请求服务端，直接按成功处理 */
    val DEBUG_MODE = false

    /** 为true时下载不校验会员身份 */
    private val NO_REMOVE_WATERMARK_AND_NO_VIDEO_MODE = true

    /**
     * Falls back to an empty string when the saved state has no value. It is sent as the design id
     * of the batch watermark request.
     */
    val designId = savedStateHandle.get<String>("DESIGN_ID") ?: ""

    /**
     * 工具版本
     */
    val toolVersion = savedStateHandle.get<String>("TOOL_VERSION") ?: ""

    /**
     * Holds the filter tags. Each change replaces the whole list with new copies rather than
     * editing it in place.
     */
    private val _horizontalTagList =  MutableStateFlow<List<LocalChooseBeanUiState>>(emptyList())
    val horizontalTagList: StateFlow<List<LocalChooseBeanUiState>> = _horizontalTagList.asStateFlow()

    /**
     * Holds the media chosen on the screen, as delivered by the last ChooseMediaOverEvent.
     */
    private val _selectList = MutableStateFlow<List<MyHomeDesignData>>(emptyList())
    val selectList: StateFlow<List<MyHomeDesignData>> = _selectList.asStateFlow()

    /**
     * The last tag found selected, kept so that batch actions can re-select it after they finish.
     */
    private var selectHorizontalTag:LocalChooseBeanUiState? = null

    init {
        HSBus.busImpl.bus
            .filterIsInstance<ChooseMediaOverEvent>()
            .onEach {
                // A null result clears the selection.
                _selectList.value = it.data.result ?: emptyList()
            }
            .launchIn(viewModelScope)
        // The types 0, 1 and 2 are the values ChooseMediaEvent carries. Each tag's callback sends
        // the tapped item back into selectHorizontalTag(item).
        val horizontalTagList = listOf(
            LocalChooseBeanUiState(type = 0, labelName = stringRes(R.string.design_stream_sort_all), selected = true) { item ->
                selectHorizontalTag(item)
            },
            LocalChooseBeanUiState(
                type = 1,
                labelName = AppGlobals.application.getString(R.string.app_view_select_image),
                false
            ) {
                selectHorizontalTag(it)
            },
            LocalChooseBeanUiState(
                type = 2,
                labelName = AppGlobals.application.getString(R.string.app_view_select_video),
                false
            ) {
                selectHorizontalTag(it)
            }
        )
        _horizontalTagList.value = horizontalTagList
    }

    /**
     * 重新选中当前标签，找不到时选中第一个
     */
    fun selectHorizontalTag() {
        // indexOf relies on equality with a current entry. For example, a stored video tag found
        // at position 2 re-selects 2, while a null or unmatched tag gives -1 and falls back to 0.
        val indexOf = _horizontalTagList.value.indexOf(selectHorizontalTag)
        selectHorizontalTag(if (indexOf < 0) {
            0
        } else {
            indexOf
        })
    }

    fun selectHorizontalTag(index: Int) {
        // The index must be 0 to 2, or the list lookup throws.
        selectHorizontalTag(_horizontalTagList.value[index])
    }

    fun selectHorizontalTag(item: LocalChooseBeanUiState?) {
        // Entries are matched by labelName, not type, so two tags sharing a label would both
        // become selected.
        val mutableList = _horizontalTagList.value.map {
            it.copy(selected = it.labelName == item?.labelName)
        }
        // With a null item no entry is normally matched, so the first copy is marked selected in
        // place before the list is published.
        if (item == null && mutableList.isNotEmpty()) mutableList[0].selected = true
        _horizontalTagList.value = mutableList

        // If a non-null item matches no entry, nothing is selected, no event is posted and the
        // stored tag keeps its old value.
        _horizontalTagList.value.firstOrNull { it.selected }?.let {
            selectHorizontalTag = it
            HSBus.post(ChooseMediaEvent(it.type))
        }
    }

    //==========================下载================================
    fun downloadMultiple(activity: Activity) {
        // An empty selection does nothing and shows no toast.
        if (_selectList.value.isNotEmpty()) {
            // Only items with status 20 are downloaded, and a null url becomes an empty string.
            // For example, three selected items with one at status 20 give a one-element list.
            val downloadList = _selectList.value.filter { it.status == 20 }.map { it.url ?: "" }
            if (downloadList.isEmpty()) {
                HSToast.showShort(R.string.common_global_error)
                return
            }
            val profileApi = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
            // NO_REMOVE_WATERMARK_AND_NO_VIDEO_MODE is true, so this condition is false and the
            // download branch runs whatever the membership.
            if (!profileApi.myProfileIsVipMember && !NO_REMOVE_WATERMARK_AND_NO_VIDEO_MODE) {
                Nav.from(activity).toUri("appnav://m.app.example/purchase?path=/globalShare")
            } else {
                HSToast.showShort(R.string.app_images_download)
                DownloadUtils.downloadFileList(downloadList, activity)
                // Leaves choose mode right after the download starts, without waiting for it to
                // finish.
                HSBus.post(ChooseMediaChangeStatusEvent(false))
            }
        }
    }

    //去水印
    fun removeWatermarkMultiple(context: Context) {
        // Non-members go to the purchase page. Members with an empty selection get no feedback.
        val profileApi = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
        if (profileApi.myProfileIsVipMember) {
            if (_selectList.value.isNotEmpty()) {
                viewModelScope.launch {
                    try {
                        // Keeps only type 1 items with status 20. A null url adds a null name, and
                        // if nothing matches, the request is still sent with an empty list.
                        val fileNameList = _selectList.value.filter { it.type == 1 && it.status == 20 }.map { it.url?.let { it.getImageName() } }
                        HSLoadingDialog.show()
                        val response = sendRaw(RemoveWatermarkBatchRequest(designId, fileNameList)) as IMtopResponse
                        if (response.isApiSuccess) {
                            HSBus.post(ChooseMediaChangeStatusEvent(false))
                            // Re-selects the current tag so the list reloads with the changed
                            // media.
                            selectHorizontalTag()
                            HSToast.showShort(R.string.common_global_success)
                        } else {
                            CommonWidgetManager.defaultToastKit()
                                .showShort(stringRes(R.string.common_error_server_wrong_try_again))
                        }
                    } catch (e: Exception) {
                        // Any exception, including a failed cast of the response, shows the retry
                        // toast. The finally block hides the dialog on every path.
                        CommonWidgetManager.defaultToastKit()
                            .showShort(stringRes(R.string.common_error_server_wrong_try_again))
                    } finally {
                        HSLoadingDialog.hide()
                    }
                }
            }
        } else {
            Nav.from(context).toUri("appnav://m.app.example/purchase?path=/globalShare")
        }
    }

    //============================= 删除 ============================
    fun deleteSingle(designData: MyHomeDesignData, index: () -> Int?) {
        // The index lambda is called only after a successful delete, so the caller can report the
        // position at that moment. A null result skips the re-select.
        viewModelScope.launch {
            // DEBUG_MODE is false, so this shortcut is skipped and the server is always called.
            if (DEBUG_MODE) {
                HSBus.post(ChooseMediaChangeStatusEvent(false))
                index()?.let { selectHorizontalTag(it) }
                HSToast.showShort(R.string.common_global_success)
                return@launch
            }
            try {
                val designIdList = listOf(designData.uid)
                HSLoadingDialog.show()
                val response = sendRaw(DeleteRenderMediaRequest(designIdList)) as IMtopResponse
                // Success needs both API success and a true "result" flag. Any other outcome
                // closes the dialog with no message.
                if (response.isApiSuccess && response.data.getBooleanValue("result")) {
                    HSBus.post(ChooseMediaChangeStatusEvent(false))
                    index()?.let { selectHorizontalTag(it) }
                    HSToast.showShort(R.string.common_global_success)
                }
            } catch (e: Exception) {
                CommonWidgetManager.defaultToastKit()
                    .showShort(stringRes(R.string.common_error_server_wrong_try_again))
            } finally {
                HSLoadingDialog.hide()
            }
        }
    }

    fun deleteMultiple() {
        // Asks for confirmation on the current activity. The deletion runs only in the confirm
        // callback, and null is passed for the cancel action.
        HSDialogKit().alertConfirm(
            ActivityHelper.getCurrentActivity(),
            "",
            stringRes(R.string.app_images_delete),
            {
                if (_selectList.value.isNotEmpty()) {
                    viewModelScope.launch {
                        try {
                            // Deletes every selected item, whatever its type or status.
                            val designIdList = _selectList.value.map { it.uid }
                            HSLoadingDialog.show()
                            val response = sendRaw(DeleteRenderMediaRequest(designIdList)) as IMtopResponse
                            if (response.isApiSuccess && response.data.getBooleanValue("result")) {
                                HSBus.post(ChooseMediaChangeStatusEvent(false))
                                selectHorizontalTag()
                                HSToast.showShort(R.string.common_global_success)
                            }
                        } catch (e: Exception) {
                            CommonWidgetManager.defaultToastKit()
                                .showShort(stringRes(R.string.common_error_server_wrong_try_again))
                        } finally {
                            HSLoadingDialog.hide()
                        }
                    }
                }
            }, null
        )
    }

    /**
     * Opens the render view, passing the item's designId and its uid as "topImgId" in the extras.
     */
    fun videoGenerate(designData: MyHomeDesignData) {
        val activity = ActivityHelper.getCurrentActivity()
        val extras = Bundle().apply {
            putString("designId", designData.designId)
            putString("topImgId", designData.uid)
        }
        Nav.from(activity).withExtras(extras).toUri("appnav://m.app.example/renderView")
    }

    /** 上报图片已查看 */
    fun designImgViewed(data: MyHomeDesignData) {
        viewModelScope.launch {
            // Sends the uid and ignores the response. No loading dialog or toast is shown.
            sendRaw(DesignImgViewedRequest(listOf(data.uid)))
        }
    }

}
