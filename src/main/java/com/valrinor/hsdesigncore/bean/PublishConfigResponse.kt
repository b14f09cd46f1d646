package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 封装服务端返回的配置
 */
@Keep
data class PublishConfigResponse(
    val data: List<PublishConfigResource>?
) : Serializable
