/*
 * Board record; every field is nullable and defaulted, so any subset may be passed.
 */
package com.valrinor.hsmodel.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ModelBoardInfo constructor(
    val id: String? = null,
    val name: String? = null,
    val itemCount: String? = null,
    val publicStatus: Int? = 0,
    val productIdList: List<ModelInfo>? = null,
    val userId: String? = null,
    val whetherDefault: Int? = 0
) : Serializable
