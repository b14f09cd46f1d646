/*
 * Models of one design, split into material and three-dimensional ModelInfo lists plus a total;
 * all may be null.
 */
package com.valrinor.hsmodel.api

import androidx.annotation.Keep
import com.valrinor.hsmodel.model.ModelInfo
import java.io.Serializable

@Keep
data class DesignModelCollectListResponse(
    val materialItems: List<ModelInfo>?,
    val threeDimensionalItems: List<ModelInfo>?,
    val total: Int?
) : Serializable
