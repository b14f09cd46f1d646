/*
 * Holds one catalogue entry's nullable display fields and items; detailClick receives this state,
 * and the mutable viewType defaults to 0.
 */
package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep

@Keep
data class CollectCatalogueUiState(
    val id: String?,
    val description: String?,
    val title: String?,
    val image: String?,
    val total: Int?,
    val data:PublishChatData?,
    val itemList: List<PublishChatData>?,
    val detailClick: ((CollectCatalogueUiState) -> Unit)?,
    var viewType: Int = 0
)
