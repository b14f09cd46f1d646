/*
 * One tier of nullable text fields plus an optional list of MetaTierChild entries.
 */
package com.valrinor.hsmodel.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MetaTier(
    val uuid: String?,
    val name: String?,
    val lanValue: String?,
    val metaChildTiers: List<MetaTierChild>?
) : Serializable
