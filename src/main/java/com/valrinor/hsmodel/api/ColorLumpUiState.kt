/*
 * Selectable color swatch state carrying an onSelect callback that receives this state.
 */
package com.valrinor.hsmodel.api

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class ColorLumpUiState(
    val color: String,
    val percentage: Double,
    val isAll: Boolean,
    val selected: Boolean = false,
    val onSelect: (c: ColorLumpUiState) -> Unit,
) : Serializable {
    /**
     * Compares color, percentage, isAll and selected but ignores onSelect; a null argument falls
     * through to Any.equals and returns false.
     */
    fun equals(other: ColorLumpUiState?): Boolean {
        if (other != null) {
            return color.equals(other.color) && percentage == other.percentage && isAll == other.isAll && selected == other.selected
        }
        return super.equals(other)
    }
}
