/*
 * Serializable response with a nullable result flag, kept by @Keep from shrinking.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FavoritesSortSaveResponse(
    val result: Boolean?
): Serializable
