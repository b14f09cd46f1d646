/*
 * Immutable, serializable author fields copied into a design snapshot, all as non-null strings.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DesignAuthorSnapshot(
    val id: String,
    val avatar: String,
    val firstName: String,
    val lastName: String
) : Serializable
