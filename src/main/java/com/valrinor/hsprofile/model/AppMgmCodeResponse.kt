/*
 * Serializable response carrying a single nullable string in data.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class AppMgmCodeResponse(
    val data: String?,
) : Serializable
