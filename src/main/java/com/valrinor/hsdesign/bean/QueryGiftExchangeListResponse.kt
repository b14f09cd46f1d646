/*
 * Wraps the gift exchange payload; data may be null, so readers must check it.
 */
package com.valrinor.hsdesign.bean

import androidx.annotation.Keep

@Keep
data class QueryGiftExchangeListResponse(
    val data: QueryGiftExchangeData?
)
