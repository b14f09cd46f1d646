/*
 * Groups label items under one business type; every field may be null.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LabelTypeBean(

    val bizType: String?,
    val list: List<LabelItemBean>?,
    val bizTypeName: String?

) : Serializable
