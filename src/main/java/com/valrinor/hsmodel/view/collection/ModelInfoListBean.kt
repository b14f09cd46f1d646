/*
 * Holds the nullable model list parsed from a model-list response payload.
 */
package com.valrinor.hsmodel.view.collection

import androidx.annotation.Keep
import com.valrinor.hsmodel.model.ModelInfo
import java.io.Serializable

@Keep
data class ModelInfoListBean(
    val result: MutableList<ModelInfo>?
):Serializable
