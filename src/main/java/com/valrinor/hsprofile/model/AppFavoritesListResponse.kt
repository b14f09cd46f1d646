/*
 * Serializable response whose result is a nullable list of favorites entries.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class AppFavoritesListResponse(
    val result: List<AppFavoritesData>?,
): Serializable
