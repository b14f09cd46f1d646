/*
 * Groups a list of medal classifications under one medal type, named by its code and display name.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MedalListSelfData(
    val medalTypesCode: String?,
    val medalTypesName: String?,
    val classifyList: List<MedalClassifyData>?
) : Serializable
