/*
 * Wraps the nullable benefits payload in a serializable response model.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AuthorityBenefitsResponse(
    val data: AuthorityBenefitsResponseData?,
) : Serializable
