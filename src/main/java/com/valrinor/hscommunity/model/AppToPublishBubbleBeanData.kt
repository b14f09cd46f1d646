/*
 * Holds one bubble's content: background image with optional size, a type, cache key and time,
 * styled title and subtitle, link, icon and background color.
 */
package com.valrinor.hscommunity.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AppToPublishBubbleBeanData(
    val bgImage: String?,
    val bgImageWidth: Int?,
    val bgImageHeight: Int?,
    val type: Int,
    val cacheKey: String?,
    val cacheTime: Long?,
    val title: AppToPublishBubbleData?,
    val subTitle: AppToPublishBubbleData?,
    val androidLink: String?,
    val iconImage: String?,
    val bgColor: String?,
) : Serializable
