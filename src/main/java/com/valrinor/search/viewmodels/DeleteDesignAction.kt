/*
 * Deletes one design on the server and tells the view model only when the server confirms it. A
 * loading dialog covers the request. The request type depends on the design's caseFrom value.
 * Exceptions inside the try block end in an error toast and are not rethrown.
 */
package com.valrinor.search.viewmodels

import com.allemex.businessimpl.widget.HSLoadingDialog
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsprofile.request.D3CaseDeleteRequest
import com.valrinor.hsprofile.request.DeleteDesignRequest
import com.talvario.android.common.stringRes
import com.talvario.android.network.sendRaw
import com.talvario.commonview.CommonWidgetManager
import com.talvario.network.interf.IMtopResponse
import com.taobao.hsresource.R

internal class DeleteDesignAction(
        private val designBean: DesignBean,
        private val model: ContentListViewModel
) {
    suspend operator fun invoke() {
        // A missing id throws here, before the try block, so no dialog or toast appears for it.
        val designId = designBean.id!!
        try {
            HSLoadingDialog.show()
            if (designBean.caseFrom == 1) {
                val d3response: IMtopResponse =
                        D3CaseDeleteRequest(designId).sendRaw()
                // The two delete requests report success under different keys, "data" here and
                // "result" below, and both the API status and that flag must be true.
                if (d3response.isApiSuccess && d3response.data.getBooleanValue("data")) {
                    model.onDelete(designId)
                }
            } else {
                val response: IMtopResponse =
                        DeleteDesignRequest(designId).sendRaw()
                if (response.isApiSuccess && response.data.getBooleanValue(
                                "result"
                        )
                ) {
                    model.onDelete(designId)
                }
            }
        } catch (e: Exception) {
            CommonWidgetManager.defaultToastKit().showShort(
                    R.string.common_error_server_wrong_try_again.stringRes()
            )
        } finally {
            HSLoadingDialog.hide()
        }
    }
}
