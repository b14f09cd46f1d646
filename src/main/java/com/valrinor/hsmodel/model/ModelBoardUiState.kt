/*
 * Pairs a ModelBoardInfo with the action to run when that board is clicked.
 */
package com.valrinor.hsmodel.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ModelBoardUiState(
    val data: ModelBoardInfo,
    val onClick: () -> Unit
) : Serializable
