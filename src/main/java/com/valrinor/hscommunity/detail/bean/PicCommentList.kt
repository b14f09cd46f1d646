/*
 * Pairs a nullable index with a nullable list of PicCommentData, serializable as one object.
 */
package com.valrinor.hscommunity.detail.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PicCommentList(val index: Int?, val images: List<PicCommentData>?): Serializable
