package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 *纯图create参数 image字段
 */
@Keep
data class PureMediaImageData(
    val type: Int,
    val url: String,
    val ratio: String? = null
) : Serializable {
}
