/*
 * Pairs a MyHomeDesignData with an optional edit flag and selection and render callbacks.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MyHomeDesignUiState(
    var data: MyHomeDesignData,
    var editMode: Boolean? = null,
    val onSelect: (MyHomeDesignUiState, Boolean) -> Unit,
    val onRenderClick: (() -> Unit)?
) : Serializable
