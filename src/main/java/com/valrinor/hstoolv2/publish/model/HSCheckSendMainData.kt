/*
 * A wrapper whose nullable data field carries the send-permission check result.
 */
package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HSCheckSendMainData(
    /** data内容 */
    val data: HSCheckSendData?
) : Serializable
