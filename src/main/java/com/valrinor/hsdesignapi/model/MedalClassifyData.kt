/*
 * Groups medals under one classification code and name; all fields are nullable.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MedalClassifyData(
    val medalClassifyCode: String?,
    val medalClassifyName: String?,
    val medalList: List<MedalListData>?
) : Serializable
