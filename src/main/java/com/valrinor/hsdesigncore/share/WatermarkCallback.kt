/*
 * Handles the watermark-removal check, and on both success and error it reports the current
 * watermark flags back to the dialog.
 */
package com.valrinor.hsdesigncore.share

import com.valrinor.hsdesigncore.bean.CommonResponse
import com.talvario.network.interf.IRequestCallback
import kotlin.jvm.internal.Ref

class WatermarkCallback(private val dialog: ShareDesignDialog, private val skipWatermarkTip: Ref.BooleanRef) : IRequestCallback<CommonResponse>() {
    override fun onSuccess(data: CommonResponse?) {
        // Only an explicit true counts; null data or false leaves both flags as they were.
        if (data?.data == true) {
            dialog.removeWatermark = true
            // The shared Ref lets the caller read the skip flag after this callback has run.
            skipWatermarkTip.element = true
        }
        dialog.watermarkEven(skipWatermarkTip.element, dialog.removeWatermark)
    }

    override fun onError(throwable: Throwable) {
        dialog.watermarkEven(skipWatermarkTip.element, dialog.removeWatermark)
    }
}
