/*
 * Asks the server to re-render one design while a loading dialog is shown, and tells the view
 * model when it succeeds. Errors become toasts chosen by the remote error code.
 */
package com.valrinor.search.viewmodels

import com.allemex.businessimpl.widget.HSLoadingDialog
import com.valrinor.hsprofile.request.RerenderDesignRequest
import com.talvario.android.common.stringRes
import com.talvario.android.network.sendRaw
import com.talvario.commonview.CommonWidgetManager
import com.talvario.network.exception.TalvarioRemoteException
import com.talvario.network.interf.IMtopResponse
import kotlinx.coroutines.CoroutineScope

internal class ReRenderDesignAction(private val id: String, private val viewModel: ContentListViewModel) {

    suspend operator fun invoke(scope :CoroutineScope){
        try{
            HSLoadingDialog.show()
            val resp: IMtopResponse = sendRaw(RerenderDesignRequest(id))
            // Both API success and a true "result" flag are needed; otherwise nothing is shown or
            // updated.
            if(resp.isApiSuccess() && resp.data.getBooleanValue("result")){
                viewModel.onReRender(id)
            }
        }catch (t: Throwable){
            // The frequent-operation code and the concurrent render limit code each get their own
            // message; any other throwable gets the generic retry message.
            if(t is TalvarioRemoteException && t.code == "FAIL_BIZ_OPERATION_FREQUENT"){
                CommonWidgetManager.defaultToastKit().showShort(com.taobao.hsresource.R.string.fail_frequentoperation.stringRes())
            } else if(t is TalvarioRemoteException && t.code == "FAIL_BIZ_RENDER_TIME_HAS_REACHED_LIMIT_CONCURRENT"){
                CommonWidgetManager.defaultToastKit().showShort(com.taobao.hsresource.R.string.fail_time.stringRes())
            }else {
                CommonWidgetManager.defaultToastKit().showShort(com.taobao.hsresource.R.string.common_error_server_wrong_try_again.stringRes())
            }
        }finally{
            // Runs on every path, so the dialog closes after success, failure or error.
            HSLoadingDialog.hide()
        }

    }
}
