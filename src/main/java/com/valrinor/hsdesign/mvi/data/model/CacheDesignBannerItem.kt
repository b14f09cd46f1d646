/*
 * Bundles a list of banner items with a Long timestamp as one Serializable value.
 */
package com.valrinor.hsdesign.mvi.data.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CacheDesignBannerItem(
    val timestamp: Long,
    val designBannerItems: List<DesignBannerItem>
) : Serializable
