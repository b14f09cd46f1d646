/*
 * Describes one popup: a layout type, three colours, a phone image, four text elements and cache
 * fields.
 */
package com.valrinor.hsdesign.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BusinessPopupWindowBeanData(val type: Int?, val startColor: String?, val centerColor: String?, val endColor: String?, val bgImagePhone: String?, val title: BusinessBtnData?, val subTitle: BusinessBtnData?, val button1: BusinessBtnData?,val button2: BusinessBtnData?, val cacheKey: String?, val cacheTime: Long?) : Serializable {
    /**
     * A null or unlisted type matches neither constant below.
     */
    companion object {
        const val TYPE_ONLY_TEXT = 1
        const val TYPE_TEXT_AND_PIC = 2
    }
}
