/*
 * Serializable benefit record where every field is nullable, so callers must handle an absent
 * type, flags and counts.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class AuthorityBenefitsData(
    val actionType: String?,
    val allowUseScore: Boolean?,
    val amount: Int?,
    val limited: Boolean?,
    val score: Int?,
    val total: Int?
) : Serializable
