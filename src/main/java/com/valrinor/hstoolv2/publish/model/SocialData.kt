/*
 * Carries like, comment and collect counts plus liked and collected flags, defaulting to zero and
 * false.
 */
package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class SocialData(
    var likeCount: Int = 0,
    var commentCount: Int = 0,
    var isLiked: Boolean = false,
    var collectCount: Int = 0,
    var isCollected: Boolean = false
) : Serializable
