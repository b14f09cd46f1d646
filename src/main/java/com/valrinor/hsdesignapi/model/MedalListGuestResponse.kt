/*
 * Wraps a nullable list of medals returned for a guest request.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MedalListGuestResponse(
    val result: List<MedalListData>?
) : Serializable
