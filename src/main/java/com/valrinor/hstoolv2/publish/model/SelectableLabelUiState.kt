/*
 * Holds the list of selectable labels as a single UI state.
 */
package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class SelectableLabelUiState(var list: List<SelectableLabelModel>) : Serializable
