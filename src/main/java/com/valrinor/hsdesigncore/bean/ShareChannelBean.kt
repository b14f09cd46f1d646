package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 分享渠道实体类
 */
@Keep
data class ShareChannelBean(
    val channel: String?,
    val location: Int?
) : Serializable {
}
