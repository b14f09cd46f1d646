package com.valrinor.hsdesignapi.model

// The selected argument is not applied; the resulting state always starts unselected.
fun LabelItemBean.toUiState(selected: Boolean = false, onSelect: (HotFlagBeanUiState) -> Unit): HotFlagBeanUiState {
    // hotFlag is not carried over; onSelect is stored as given for the item to invoke.
    return HotFlagBeanUiState(
        id = this.id,
        labelName = this.labelName,
        bizType = this.bizType,
        selected = false,
        onSelect = onSelect
    )
}
