/*
 * Wraps a nullable list of FeedInfoData entries, where null and empty are distinct.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HomeFeedListCaseResponse(
    val data: List<FeedInfoData>?
) : Serializable
