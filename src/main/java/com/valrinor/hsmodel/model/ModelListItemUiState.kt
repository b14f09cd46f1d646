/*
 * Defines the two row kinds a model list can hold: a single model with its collect callback, or a
 * model package.
 */
package com.valrinor.hsmodel.model

import androidx.annotation.Keep
import com.valrinor.hsmodel.api.ModelPackagePageListData
import java.io.Serializable

sealed class ModelListItemUiState {
    @Keep
    data class Model(
        val data: ModelInfo,
        val onCollect: (data: ModelInfo) -> Unit
    ) : ModelListItemUiState(), Serializable

    @Keep
    data class ModelPackage(
        val data: ModelPackagePageListData,
    ) : ModelListItemUiState(), Serializable
}
