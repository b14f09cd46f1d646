/*
 * Response wrapper whose nullable data field holds the gift configuration payload.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep

@Keep
data class QueryGiftConfigsResponse(
    val data: QueryGiftConfigsData?
)
