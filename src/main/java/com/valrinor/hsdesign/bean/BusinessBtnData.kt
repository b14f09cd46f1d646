/*
 * Holds one styled text element with its colours and two link targets, all nullable.
 */
package com.valrinor.hsdesign.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BusinessBtnData(val contentMdsKeyValue: String?, val bgColor: String?, val fontColor: String?, val jumpUrl:String?, val androidLink: String?): Serializable {
}
