/*
 * Holds render screen state; designId is var and may be reassigned, while tip and isShow are never
 * null.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RenderUiState(
    var designId: String?,
    val image: String?,
    val tip: String,
    val status: Int?,
    val checkBtnTxt: String?,
    val isShow: Boolean,
): Serializable
