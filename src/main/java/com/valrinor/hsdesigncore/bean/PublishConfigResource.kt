package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 封装服务器返回的配置
 */
@Keep
data class PublishConfigResource(
    val resourceContent: PublishConfigContent?
) : Serializable
