/*
 * Wraps a nullable list of user search results for serialization.
 */
package com.allemex.businessimpl.common.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AtUserSearchResponse(
    val result: List<AtUserSearchData>?
) : Serializable
