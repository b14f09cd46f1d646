/*
 * Event carrying four boolean setting flags for collecting, liking and favoriting.
 */
package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

@Keep
data class SettingMapChangeEvent(
    val collectCatalog: Boolean,
    val likeDesign: Boolean,
    val likeImageText: Boolean,
    val modelFavorite: Boolean
)
