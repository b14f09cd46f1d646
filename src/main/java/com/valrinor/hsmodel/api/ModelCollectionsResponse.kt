/*
 * Holds the returned collection list; @Keep preserves the class from code shrinking.
 */
package com.valrinor.hsmodel.api

import androidx.annotation.Keep
import com.valrinor.hsmodel.model.ModelCollectionInfo
import java.io.Serializable

@Keep
data class ModelCollectionsResponse(
    val result: List<ModelCollectionInfo>
) : Serializable
