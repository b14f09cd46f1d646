/*
 * Describes one draft; every field defaults to null, so any can be omitted.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LatestDraft(
    val id: String? = null,
    val name: String? = null,
    val image: String? = null,
    val jumpUrl: String? = null
) : Serializable
