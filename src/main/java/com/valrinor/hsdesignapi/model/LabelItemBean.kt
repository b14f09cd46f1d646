/*
 * Describes one label; hotFlag is nullable and mutable, defaulting to 0 when omitted.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LabelItemBean(
    val id: String?,
    val labelName: String?,
    val bizType: String?,
    var hotFlag: Int? = 0 //是否热词
) : Serializable
