/*
 * Top-level config payload; data is a nullable list of AppConfigResource entries.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AppConfigResponse(
    val data: List<AppConfigResource>?,
) : Serializable
