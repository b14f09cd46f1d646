/*
 * Converts label beans into filter items, and turns filter items and clusters into UI states that
 * carry selection callbacks or drop-down tag data.
 */
package com.valrinor.hsdesigncore.widget.filter

import com.valrinor.hsdesignapi.model.LabelItemBean

/**
 * Returns null if bizType or labelName is null or empty, because the elvis return exits the whole
 * function.
 */
fun LabelItemBean.mapToHSFilterItem(selected: Boolean): HSFilterItem? {
    return HSFilterItem(
        clusterId = this.bizType?.takeIf { it.isNotEmpty() } ?: return null,
        name = this.labelName?.takeIf { it.isNotEmpty() } ?: return null,
        value = this.id,
        selected = selected
    )
}

fun HSFilterItem.toUiState(onSelect: () -> Unit): HSFilterItemUiState {
    return HSFilterItemUiState(
        clusterId = clusterId,
        name = name,
        value = value,
        selected = selected,
        onSelect = onSelect
    )
}

fun HSFilterCluster.toUiState(onSelect: (HSFilterItem) -> Unit): HSFilterClusterUiState {
    return HSFilterClusterUiState(
        id = id,
        name = name,
        items = items.map {
            // Here it is the source HSFilterItem, so each UI item reports its own item to the
            // cluster callback.
            it.toUiState { onSelect(it) }
        }
    )
}

fun HSFilterCluster.toDropDownTagUiState(onObtainSingleFilterArgs: () -> HSSingleClusterFilterArgs): HSDropDownTagItemUiState {
    val selectedItem = selectedItem
    // If the selected item has a non-null value, the tag shows that item's name (or the cluster
    // name when it is null) and is expanded; otherwise it shows the cluster name and is collapsed.
    return HSDropDownTagItemUiState(
        clusterId = id,
        name = if (selectedItem?.value != null) selectedItem.name ?: name else name,
        expanded = selectedItem?.value != null,
        onObtainSingleFilterArgs = onObtainSingleFilterArgs
    )
}
