package com.allemex.businessimpl.common.event

import androidx.annotation.Keep
import java.io.Serializable

/**
 * @Description: 社区，收藏
 */
@Keep
data class CommunityFavModel(
    val id: String,
    val bizType: Int,
    val count: Int,
    val isFav: Boolean,
    val addToBoard:Boolean
): Serializable
