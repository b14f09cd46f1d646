/*
 * Describes one hashtag entry; its defaults give a skeleton placeholder.
 */
package com.valrinor.hscommunity.mvi.view.state

import androidx.annotation.Keep

@Keep
data class HashTagItemUiState(
    val id: String = "",
    val name: String = "",
    val image: String = "",
    val isSkeleton: Boolean = true,
    val beforeClick: (() -> Unit)? = null
) {
    /**
     * Prefixes the name with '#', so name "food" displays as "#food".
     */
    fun getDisplayName(): String {
        return "#$name"
    }
}
