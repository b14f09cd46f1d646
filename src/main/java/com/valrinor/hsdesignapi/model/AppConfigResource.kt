/*
 * Wraps the nullable content of one config entry; instances sit in AppConfigResponse.data.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AppConfigResource(
    val resourceContent: AppConfigResourceContent?,
) : Serializable
