/*
 * UI-side copy of a hashtag bean, plus an optional click callback that takes a string.
 */
package com.valrinor.search.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HashTagItemUiState(
    val tagId: String,
    val tagName: String,
    val designCount: String,
    val click: ((String) -> Unit)?
) : Serializable
