/*
 * Response root: a nullable list of rule-and-content entries.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ResAppMgmResponse(
    val data: List<ResAppMgmContent>?
) : Serializable
