/*
 * Wraps a nullable list of setting query entries from a response.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SettingQueryResponse(
    val result: List<SettingQueryData>?
) : Serializable
