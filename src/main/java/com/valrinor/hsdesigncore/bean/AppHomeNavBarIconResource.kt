/*
 * Serializable record of one resource in which every field may be null, so readers must supply
 * their own defaults; resourceContent maps string keys to selected/unselected pairs.
 */
package com.valrinor.hsdesigncore.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AppHomeNavBarIconResource(
    val id: String?,
    val name: String?,
    val resourceCode: String?,
    val scene: String?,
    val startTimeMs: Long?,
    val endTimeMs: Long?,
    val priority: Int?,
    val resourceContent: Map<String, AppHomeNavBarIconContentItem>?
) : Serializable
