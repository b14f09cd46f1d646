/*
 * Top of the chain: data, resourceContent and its data are all nullable, so each level needs a
 * null check.
 */
package com.valrinor.hsdesigncore.share

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PosterShareConfigResponse(
    val data:List<PosterShareConfigResource>?
):Serializable
