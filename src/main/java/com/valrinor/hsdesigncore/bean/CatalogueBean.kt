/*
 * Builds a CollectCatalogueUiState whose defaults come from the receiver: a null id, description
 * or name becomes "", and a null total becomes 0.
 */
package com.valrinor.hsdesigncore.bean

/**
 * 转化为 CollectCatalogueUiState
 */
fun CollectCatalogueMixListData.toUiState(
    id: String = this.id ?: "",
    description: String = this.description ?: "",
    title: String = this.name ?: "",
    image: String = this.itemList?.takeIf { it.isNotEmpty() }?.get(0)?.data?.image ?: "",
    total: Int = this.total ?: 0,
    data: PublishChatData? = this.itemList?.firstOrNull(),
    itemList: List<PublishChatData>? = this.itemList,
    profileClick: ((CollectCatalogueUiState) -> Unit)? = null,
    detailClick: ((CollectCatalogueUiState) -> Unit)? = null
): CollectCatalogueUiState {
    // An empty or null itemList gives image "" and data null; otherwise both come from the first
    // item, and image is also "" when that item's data or image is null.
    return CollectCatalogueUiState(id, description, title, image, total, data, itemList, detailClick)
}
