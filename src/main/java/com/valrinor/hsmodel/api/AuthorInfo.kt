/*
 * Serializable author profile in which every field is nullable and may be absent.
 */
package com.valrinor.hsmodel.api

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class AuthorInfo(
    val valrinorId: String?,
    val firstName: String?,
    val lastName: String?,
    val avatar: String?,
    val userUrl: String?
) : Serializable
