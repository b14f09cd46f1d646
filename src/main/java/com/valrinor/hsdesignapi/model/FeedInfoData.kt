/*
 * Holds one feed entry as nullable fields: author details, cover, counts, flags, timestamps and a
 * nested RenderDetailData. Any property may be null, so every reader must handle a missing value.
 * Some counts are typed as String and others as Int.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FeedInfoData(
    val area: String?,
    val assetId: String?,
    val authorAvatar: String?,
    val authorEmail: String?,
    val authorId: String?,
    val authorName: String?,
    val caseFrom: Int?,
    val caseId: String?,
    val commentsCount: String?,
    val coverRenderId: String?,
    val coverType: String?,
    val coverUrl: String?,
    val createTime: String?,
    val delStatus: Int?,
    val description: String?,
    val feature: Int?,
    val featureTime: String?,
    val valrinorId: String?,
    val isFollowing: Boolean?,
    val isLike: Boolean?,
    val likesCount: Int?,
    val modelCount: Int?,
    val modified: Long?,
    val modifyTime: String?,
    val name: String?,
    val order: Int?,
    val privateStatus: Int?,
    val renderDetailData: RenderDetailData?,
    val top: String?,
    val version: String?,
    val videoCase: String?,
    val viewNumber: String?
) : Serializable
