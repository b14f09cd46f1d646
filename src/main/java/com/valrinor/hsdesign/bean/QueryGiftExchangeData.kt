/*
 * Gathers one gift-exchange query result: a nullable score total plus five nullable lists of the
 * same detail type, one per category.
 */
package com.valrinor.hsdesign.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QueryGiftExchangeData(
    val totalScores: Int?,
    val renders: List<QueryGiftExchangeDetail>?,
    val memberShips: List<QueryGiftExchangeDetail>?,
    val points: List<QueryGiftExchangeDetail>?,
    val resources: List<QueryGiftExchangeDetail>?,
    val other: List<QueryGiftExchangeDetail>?
) : Serializable {
    companion object
}
