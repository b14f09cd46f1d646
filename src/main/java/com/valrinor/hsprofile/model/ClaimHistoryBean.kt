/*
 * Holds one claim-history record with every field nullable; @Keep keeps the shrinker from removing
 * or renaming it.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ClaimHistoryBean(
    val showUnit: String?,
    val currencyName: String?,
    val exchangeTime: Long?,
    val giftShowNum: Int?,
    val currencyNum: Int?,
    val giftName: String?,
    val giftType: Int?,
    val type: Int?,
    val giftNameMdsKeyValue: String?
) : Serializable
