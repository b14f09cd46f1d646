package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 返回操作是否成功
 */
@Keep
data class CheckMgmCodeResponse(val data: Boolean?) : Serializable
