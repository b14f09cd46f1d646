/*
 * Holds three nullable no-argument callbacks, named for header clicks, and compares, hashes and
 * prints itself by them as a data class would.
 */
package com.valrinor.hsdesign.mvi.view.state

class DesignFunctionHeaderUiState(
    val beforeClickQuickStart: (() -> Unit)?,
    val beforeClickShootDesign: (() -> Unit)?,
    val beforeClickAr: (() -> Unit)?
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DesignFunctionHeaderUiState) return false

        // Function values compare by identity, so separately created lambdas make two states
        // unequal even with the same body.
        if (beforeClickQuickStart != other.beforeClickQuickStart) return false
        if (beforeClickShootDesign != other.beforeClickShootDesign) return false
        if (beforeClickAr != other.beforeClickAr) return false

        return true
    }

    override fun hashCode(): Int {
        // A null callback contributes 0, which keeps the hash consistent with equals.
        var result = beforeClickQuickStart?.hashCode() ?: 0
        result = 31 * result + (beforeClickShootDesign?.hashCode() ?: 0)
        result = 31 * result + (beforeClickAr?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DesignFunctionHeaderUiState(beforeClickQuickStart=$beforeClickQuickStart, beforeClickShootDesign=$beforeClickShootDesign, beforeClickAr=$beforeClickAr)"
    }
}
