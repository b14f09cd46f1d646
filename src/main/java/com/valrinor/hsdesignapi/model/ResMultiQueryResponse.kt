/*
 * Wraps a nullable list of per-scene resource groups as Serializable.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ResMultiQueryResponse(
    val data: List<ResMultiQueryData>?
) : Serializable
