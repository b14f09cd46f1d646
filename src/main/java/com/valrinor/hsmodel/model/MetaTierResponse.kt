/*
 * Response holding a non-null uuid and the list of MetaTier tiers.
 */
package com.valrinor.hsmodel.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MetaTierResponse(
    val uuid: String,
    val metaTiers: List<MetaTier>
) : Serializable
