/*
 * Serializable response pairing a nullable MgmCommonData payload with a nullable MgmCommonStatus.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class ApplyMgmCodeResponse(
    val data: MgmCommonData?,
    val status: MgmCommonStatus?,
) : Serializable
