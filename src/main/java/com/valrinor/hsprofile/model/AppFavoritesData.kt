/*
 * One favorites entry with nullable id, name and image strings and nullable integer sort and
 * publicStatus.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class AppFavoritesData(
    val id: String?,
    val name: String?,
    val sort: Int?,
    val image: String?,
    val publicStatus: Int?,
): Serializable
