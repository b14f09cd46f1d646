/*
 * Holds the logic behind a media preview screen. It reads a design id and a tool version from the
 * saved state. It removes the watermark from one image for VIP members and sends everyone else to
 * a purchase page. It also downloads one item. Both actions run in viewModelScope, show toasts and
 * post ChooseMediaChangeStatusEvent(false) on HSBus once their work has started without error.
 */
package com.valrinor.hsprofile.model

import android.app.Activity
import android.content.Context

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrinor.hsdesigncore.bean.PureMediaImageData
import com.valrinor.hsdesigncore.utils.getImageName
import com.valrinor.hsprofile.request.RemoveWatermarkBatchRequest
import com.valrinor.hsprofileapi.IHSProfileApi
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.ChooseMediaChangeStatusEvent
import com.allemex.businessimpl.common.utils.DownloadUtils
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.stringRes
import com.talvario.android.network.sendRaw
import com.talvario.commonview.CommonWidgetManager
import com.taobao.android.nav.Nav
import com.taobao.hsresource.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HSMediaPreviewViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    // DesignId
    val designId: String = savedStateHandle["designId"] ?: ""
    /**
     * Each key falls back to an empty string when it is absent from the saved state.
     */
    val toolVersion: String = savedStateHandle["toolVersion"] ?: ""

    val TYPE_VIDEO = 2

    fun removeSingle(context: Context, designData: PureMediaImageData) {
        val profileApi = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
        if (profileApi.myProfileIsVipMember) {
            viewModelScope.launch {
                try {
                    // Only the image name taken from the URL is sent, wrapped in a one-element
                    // list because the request takes a batch.
                    val urls = listOf(designData.url.getImageName())
                    HSLoadingDialog.show()
                    val removeWatermarkBatchRequest =
                        RemoveWatermarkBatchRequest(designId, urls)
                    removeWatermarkBatchRequest.sendRaw()
                    // The event is posted only after sendRaw returns without throwing.
                    HSBus.post(ChooseMediaChangeStatusEvent(false))
                    HSToast.showShort(R.string.common_global_success)
                } catch (exception: Exception) {
                    CommonWidgetManager.defaultToastKit()
                        .showShort(
                            stringRes(R.string.common_error_server_wrong_try_again)
                        )
                } finally {
                    // Hiding the dialog in finally closes it on both the success path and the
                    // failure path.
                    HSLoadingDialog.hide()
                }
            }
        } else {
            // Non-members are sent to the purchase page
            Nav.from(context).toUri("designapp://m.designapp.example/purchase?path=/globalShare");
        }
    }

    fun downloadSingle(activity: Activity, data: PureMediaImageData?) {
        viewModelScope.launch {
            // The launched coroutine waits 200 ms before doing anything.
            delay(200)
            // When data is null, nothing is shown, downloaded or posted.
            data?.apply {
                HSToast.showShort(R.string.app_images_download)
                DownloadUtils.downloadFileList(listOf(data.url), activity)
                HSBus.post(ChooseMediaChangeStatusEvent(false))
            }
        }
    }
}
