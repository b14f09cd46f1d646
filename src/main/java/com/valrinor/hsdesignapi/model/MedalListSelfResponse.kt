/*
 * Wraps a nullable list of per-type medal groups as a serializable response.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MedalListSelfResponse(
    val result: List<MedalListSelfData>?
) : Serializable
