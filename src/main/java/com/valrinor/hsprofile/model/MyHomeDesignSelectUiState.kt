/*
 * Pairs one MyHomeDesignData with an isMoreView flag and a mutable selected flag that starts
 * false.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep

import com.valrinor.hsdesignapi.model.MyHomeDesignData

import java.io.Serializable

@Keep
data class MyHomeDesignSelectUiState(
    var data: MyHomeDesignData,
    var isMoreView: Boolean,
    var selected: Boolean = false,
): Serializable {
}
