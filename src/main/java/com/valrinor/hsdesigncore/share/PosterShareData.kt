/*
 * Holds everything needed to share a poster as one immutable, serializable value: the nested
 * content, image and author details, identifiers, media options, share link and title.
 */
package com.valrinor.hsdesigncore.share

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PosterShareData(
    val data: ShareContentData,
    val image: String,
    val avatar: String,
    val fullName: String,
    val uid: String,
    val designId: String,
    val toolVersion: String,
    val contestId: String,
    val from: String,
    val caseFrom: Int,
    val valrinorId: String,
    val forceRemoveWatermark: Boolean = false,
    val isSingleMedia: Boolean = false,
    val mediaType: Int = 0,
    val mediaUrl: String = "",
    val bizType: String,
    val shareUrl: String,
    val title: String
) : Serializable
