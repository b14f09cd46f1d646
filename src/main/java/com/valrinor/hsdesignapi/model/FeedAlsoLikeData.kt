/*
 * Holds one feed item with its author, numeric codes, business id and a DesignBean payload.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Only data is a var, so the payload can be replaced after construction.
 */
@Keep
data class FeedAlsoLikeData(val author: Author?,
                            val bizType: Int,
                            val bizId: String?,
                            var data: DesignBean?,
                            val caseFrom: Int
) : Serializable
