/*
 * Polls the design image list for one id on a background coroutine, every five seconds, at most
 * 100 times (about 500 seconds plus request time). Each reply is parsed, sent as a RenderResult on
 * the shared flow and checked for item statuses that post bus events. Polling stops once no item
 * has status 10. Every call of enqueuePolling starts its own loop, and all loops share one flow
 * whose results carry no id.
 */
package com.valrinor.hsprofile.utils

import androidx.annotation.Keep
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesignapi.model.MyHomeDesignData
import com.valrinor.hsdesignapi.model.MyHomeDesignListImgData
import com.valrinor.hsprofile.event.ImageListAllDoneEvent
import com.valrinor.hsprofile.event.ImageListCanPublishEvent
import com.valrinor.hsprofile.request.DesignImgListRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ImageListRenderPollingQueue(private val workScope: CoroutineScope) {

    /**
     * This flow has no replay or buffer, so emit suspends until every current collector takes the
     * value, and a result emitted while nothing is collecting is dropped.
     */
    private val _renderResult = MutableSharedFlow<RenderResult>()
    val renderResult: SharedFlow<RenderResult> = _renderResult.asSharedFlow()

    fun enqueuePolling(id: String, selectedValue: Int?) {
        workScope.launch(Dispatchers.IO)
        {
            try {
            var i = 0

            while (i < 100) {
                delay(5000)
                // Asks for page 1 with up to 100 items, and a null selectedValue is sent as 0.
                val request = DesignImgListRequest(1, 100, id, selectedValue ?: 0, null, true, null)
                val requestData: MyHomeDesignListImgData? = withContext(Dispatchers.IO) {
                    val monitor = HSMonitor("network", request.apiName)
                    val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                    val traceIds = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                    // Takes the first trace header value, or an empty string when the header is
                    // absent or empty.
                    val traceId = if (traceIds != null && traceIds.size > 0) traceIds[0] else ""
                    monitor.commit(
                        if (wrapper.isApiSuccess) 1 else 0,
                        traceId ?: "",
                        wrapper.retCode,
                        wrapper.mtopResponse.retMsg,
                        null
                    )
                    // A failed call throws and ends polling for this id.
                    if (!wrapper.isApiSuccess) {
                        throw TalvarioRemoteException(
                            wrapper.mtopResponse,
                            wrapper.mtopResponse.retMsg,
                            wrapper.retCode,
                            wrapper.response
                        )
                    }
                    JSON.parseObject(wrapper.data.toString(), MyHomeDesignListImgData::class.java)
                }
                // A null parse result throws here, and the general catch below swallows it, which
                // ends this loop.
                val imageList = requestData!!.data
                val doingItem = imageList?.find { it.status == 10 }



                _renderResult.emit(RenderResult(imageList))

                /**
                 * 20 表示可以发布
                 * */
                val renderSuccess = imageList?.find { it.status == 20 }
                if (renderSuccess != null) {
                    HSBus.post(ImageListCanPublishEvent())
                }

                /**
                 * 渲染完全完成
                 * */
                if (doingItem == null) {
                    HSBus.post(ImageListAllDoneEvent())
                    // Cancels only this launched coroutine, not workScope. The next delay then
                    // throws CancellationException, so no further request is made.
                    cancel()
                }

                i += 1
            }
            } catch (e: CancellationException) {
                // CancellationException is rethrown because it is an Exception and the catch below
                // would otherwise swallow it, hiding the cancellation from the scope.
                throw e
            } catch (e: Exception) {
                // A failed or empty reply ends polling for this id only.
            }
        }
    }

    @Keep
    data class RenderResult(val data: List<MyHomeDesignData>?)

    companion object
}
