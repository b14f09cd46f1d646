package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 封装分享渠道返回实体
 */
@Keep
data class ShareChannelData(
    val result: List<ShareChannelBean>?
) : Serializable {
}
