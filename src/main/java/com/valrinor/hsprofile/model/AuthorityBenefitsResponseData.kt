/*
 * Carries the nullable, mutable list of benefits inside the response.
 */
package com.valrinor.hsprofile.model

import java.io.Serializable

data class AuthorityBenefitsResponseData(
    val benefits: MutableList<AuthorityBenefitsData>?,
) : Serializable
