/*
 * Pairs a ModelInfo with editable and selected flags and two callbacks, each taking a ModelInfo.
 */
package com.valrinor.hsmodel.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class EditableModelInfo(
    val data: ModelInfo,
    val editable: Boolean,
    val selected: Boolean,
    val onClick: (ModelInfo) -> Unit,
    val onCollect: (ModelInfo) -> Unit
) : Serializable
