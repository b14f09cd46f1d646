/*
 * Deletes a design by id for a TopicDetailViewModel, showing a loading dialog for the length of
 * the request. It calls deleteIsSuccess only when the API succeeds and the data holds result true.
 * An exception shows a server-error toast.
 */
package com.valrinor.hscommunity.detail.viewmodel

import com.allemex.businessimpl.widget.HSLoadingDialog
import com.valrinor.hsprofile.request.DeleteDesignRequest
import com.talvario.android.common.stringRes
import com.talvario.android.network.sendRaw
import com.talvario.commonview.CommonWidgetManager
import com.talvario.network.interf.IMtopResponse
import com.taobao.hsresource.R

internal suspend fun TopicDetailViewModel.requestDeleteDesign(id: String) {
    try {
        HSLoadingDialog.show()
        val request =
                DeleteDesignRequest(id)
        val response: IMtopResponse = request.sendRaw()
        // a completed delete is reported as result: true
        if (response.isApiSuccess && response.data.getBooleanValue("result")) {
            deleteIsSuccess()
        }
    } catch (e: Exception) {
        CommonWidgetManager.defaultToastKit().showShort(R.string.common_error_server_wrong_try_again.stringRes())
    } finally {
        // This runs on success, failure and exception alike, so the dialog is always hidden.
        HSLoadingDialog.hide()
    }
}
