package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 *纯图create接口参数
 */
@Keep
data class PureMediaData(
    val index: Int,
    val images: List<PureMediaImageData>
) : Serializable {
}
