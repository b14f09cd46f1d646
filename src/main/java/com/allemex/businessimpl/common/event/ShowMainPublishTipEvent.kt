/*
 * Event carrying the main publish tip's content and styling; every field is nullable, colors are
 * Strings, and bgWidth and bgHeight are Ints with unstated units.
 */
package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

@Keep
data class ShowMainPublishTipEvent(
    val imageUrl: String?,
    val title: String?,
    val subTitle: String?,
    val type: Int?,
    val androidLink: String?,
    val titleStartColor: String?,
    val titleCenterColor: String?,
    val titleEndColor: String?,
    val subTitleStartColor: String?,
    val subTitleCenterColor: String?,
    val subTitleEndColor: String?,
    val bgWidth: Int?,
    val bgHeight: Int?,
    val iconImage: String?,
    val bgColor: String?
)
