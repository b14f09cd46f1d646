package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 检查是否发图
 */
@Keep
data class HSCheckSendData(
    /** 是否允许发图 */
    val canSend: Boolean?,
    /** 内容 */
    val content: HSCheckSendContent?
) : Serializable
