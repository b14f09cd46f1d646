/*
 * Wraps a design record in a selection state, with the third argument always false.
 */
package com.valrinor.hsprofile.model

import com.valrinor.hsdesignapi.model.MyHomeDesignData

fun MyHomeDesignData.toSelectUiState(isMoreView: Boolean = false): MyHomeDesignSelectUiState {
    return MyHomeDesignSelectUiState(this, isMoreView, false)
}
