/*
 * Holds one poster template: background and front image references, integer margins and image
 * size, serializable and kept by @Keep.
 */
package com.valrinor.hsdesigncore.share

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PosterShareConfigData(
    val templateId: String,
    val bgImage: String,
    val frontImage: String,
    val marginX: Int,
    val marginY: Int,
    val imageWidth: Int,
    val imageHeight: Int
):Serializable{
    /**
     * Business type codes are strings, not ints, and posters for one's own user page use a
     * different code from another user's.
     */
    companion object{
        const val POSTER_BIZ_TYPE_CONTEST = "6"
        const val POSTER_BIZ_TYPE_HASHTAG = "7"
        const val POSTER_BIZ_TYPE_USER_MY = "121"
        const val POSTER_BIZ_TYPE_USER_OTHER = "3"

    }
}
