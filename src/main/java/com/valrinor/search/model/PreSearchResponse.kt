/*
 * Pre-search result, a list of ContentModel items that are each typed by their content code.
 */
package com.valrinor.search.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PreSearchResponse(
    val result: List<ContentModel>
) : Serializable
