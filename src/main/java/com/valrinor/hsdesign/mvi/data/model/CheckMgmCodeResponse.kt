/*
 * Wraps a single nullable Boolean, so callers must handle true, false and null.
 */
package com.valrinor.hsdesign.mvi.data.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CheckMgmCodeResponse(
    val data: Boolean?
) : Serializable
