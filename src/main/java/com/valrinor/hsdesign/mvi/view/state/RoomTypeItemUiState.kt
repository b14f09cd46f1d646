/*
 * Describes one room-type option: its title, its selection flag and its click callback.
 */
package com.valrinor.hsdesign.mvi.view.state

import androidx.annotation.Keep

@Keep
data class RoomTypeItemUiState(
    val title: String,
    val selected: Boolean,
    val onClick: () -> Unit,
)
