/*
 * Share-design dialog whose watermark and VIP state are updated by the request, purchase and
 * download handlers in this package.
 */
package com.valrinor.hsdesigncore.share

import android.content.Context
import com.talvario.base.BaseDialog

class ShareDesignDialog protected constructor(context: Context) : BaseDialog(context) {

    /**
     * Set true by a successful watermark check, and nothing shown here resets it.
     */
    internal var removeWatermark: Boolean = false

    internal fun saveLocalMode(isSaveLocal: Boolean) {
    }

    internal fun setVip(isVip: Boolean) {
    }

    internal fun watermarkEven(skipWatermarkTip: Boolean, removeWatermark: Boolean) {
    }

    companion object
}
