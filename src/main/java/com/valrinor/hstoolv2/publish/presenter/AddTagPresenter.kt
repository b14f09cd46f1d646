/*
 * Fetches hashtag suggestions and creates new tags for a publishing view. Recommend and search
 * share one path: build a request, make the blocking network call on the IO dispatcher, record a
 * monitor entry, then parse the payload as HashTagResponse or throw. The outcome goes to the
 * caller's IRequestCallback. addTag sends its request through sendRaw, passes the returned data to
 * the view and shows a loading dialog while it runs.
 */
package com.valrinor.hstoolv2.publish.presenter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hstoolv2.publish.contract.IAddTagContract
import com.valrinor.hstoolv2.publish.request.AddHashTagRequest
import com.valrinor.hstoolv2.publish.request.HashTagResponse
import com.valrinor.hstoolv2.publish.request.TagRecommendRequest
import com.valrinor.hstoolv2.publish.request.TagSearchRequest
import com.talvario.android.network.sendRaw
import com.talvario.base.BasePresenter
import com.talvario.commonview.mtoplist.IPageResponse
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import com.talvario.network.interf.IRequestCallback
import com.taobao.hsresource.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddTagPresenter : BasePresenter<IAddTagContract.View>(), IAddTagContract.Presenter {

    /**
     * Results come only through iRequestCallback. Failures in the request, in parsing or inside
     * onSuccess itself all end in onError.
     */
    override suspend fun requestRecommendHashTags(
        typeId: Int?,
        pageNo: Int,
        contentType: Int, iRequestCallback: IRequestCallback<IPageResponse<JSONObject>>
    ) {

        try {
            // 请求
            val request = TagRecommendRequest(typeId ?: 0, contentType, pageNo)

            // syncStart blocks, so the call, monitoring and parsing run on the IO dispatcher. The
            // block's value or thrown exception comes back on the caller's context.
            val response = withContext(Dispatchers.IO) {
                val hsMonitor = HSMonitor("network", request.apiName)
                val responseWrapper = MtopResponseWrapper(
                    TalvarioMtopStation.syncStart(request)
                )

                val cl = HashTagResponse::class.java
                // Records 1 for API success and 0 otherwise, plus the first x-eagleeye-id header
                // value. It uses an empty string when the header map, the key or its list is
                // missing or empty.
                hsMonitor.commit(
                    if (responseWrapper.isApiSuccess) 1 else 0,
                    responseWrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                        ?.let { if (it.size > 0) it[0] else "" } ?: "",
                    responseWrapper.retCode, responseWrapper.mtopResponse.retMsg, null
                )
                if (responseWrapper.isApiSuccess) {
                    JSON.parseObject(responseWrapper.data.toString(), cl)
                } else {
                    // Thrown out of withContext so the outer catch routes it to onError.
                    throw TalvarioRemoteException(
                        responseWrapper.mtopResponse,
                        responseWrapper.mtopResponse.retMsg,
                        responseWrapper.retCode,
                        responseWrapper.response
                    )
                }
            }
            iRequestCallback.onSuccess(response)
        } catch (throwable: Throwable) {
            iRequestCallback.onError(throwable)
        }
    }

    /**
     * Same flow as requestRecommendHashTags, with the search tag added to the request.
     */
    override suspend fun requestSearch(
        typeId: Int?,
        tag: String, pageNo: Int, contentType: Int, iRequestCallback: IRequestCallback<IPageResponse<JSONObject>>
    ) {

        try {
            // 请求
            val request = TagSearchRequest(typeId ?: 0, tag, contentType, pageNo)

            val response = withContext(Dispatchers.IO) {
                val hsMonitor = HSMonitor("network", request.apiName)
                val responseWrapper = MtopResponseWrapper(
                    TalvarioMtopStation.syncStart(request)
                )

                val cl = HashTagResponse::class.java
                hsMonitor.commit(
                    if (responseWrapper.isApiSuccess) 1 else 0,
                    responseWrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                        ?.let { if (it.size > 0) it[0] else "" } ?: "",
                    responseWrapper.retCode, responseWrapper.mtopResponse.retMsg, null
                )
                if (responseWrapper.isApiSuccess) {
                    JSON.parseObject(responseWrapper.data.toString(), cl)
                } else {
                    throw TalvarioRemoteException(
                        responseWrapper.mtopResponse,
                        responseWrapper.mtopResponse.retMsg,
                        responseWrapper.retCode,
                        responseWrapper.response
                    )
                }
            }
            iRequestCallback.onSuccess(response)
        } catch (throwable: Throwable) {
            iRequestCallback.onError(throwable)
        }

    }

    /**
     * Success goes straight to the view through onTagAdd, and failure shows up only as a toast.
     */
    override suspend fun addTag(s: String) {

        HSLoadingDialog.show()
        try {
            val request = AddHashTagRequest(s)
            val response = request.sendRaw()
            ui.onTagAdd(response.data)


        } catch (throwable: Throwable) {
            // Any Throwable, including one raised inside onTagAdd, shows the generic server error
            // toast.
            HSToast.showShort(R.string.common_error_server_wrong_try_again)
        } finally {
            // Done in finally so the dialog closes after success and after any failure.
            HSLoadingDialog.hide()
        }
    }
}
