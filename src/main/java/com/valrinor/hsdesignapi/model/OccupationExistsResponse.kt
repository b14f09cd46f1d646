/*
 * Wraps a nullable Boolean result that defaults to false when omitted.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class OccupationExistsResponse(
    val result: Boolean? = false
) : Serializable
