package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DesignBean(
    var author: Author? = null,
    val id: String? = null,
    val toolVersion: String? = null,
    val title: String? = null,
    val description: String? = null,
    val image: String? = null,
    var likeCount: Int = 0,
    val commentCount: Int = 0,
    val created: Long = 0L,
    val modified: Long = 0L,
    val status: Int = 0,
    val modelCount: Int = 0,
    var liked: Boolean = false,
    val tags: List<Tags>? = null,
    val contests: List<Contest>? = null,
    val isFeatured: Boolean = false,
    val roomTypeId: String? = null,
    val version: String? = null,
    val webCaseVersion: String? = null,
    val caseFrom: Int = 2,
    val viewType: Int = 0,
    val designShareUrl: String? = null,
    var draft: DraftBean? = null,
    val renderStatus: Int = 0,
    val hasRenderImg: Boolean? = null,
    val imageId: String? = null,
    val videoRenderStatus: Int = 0,
    val imageRatio: String? = null,
    val imageScale: String? = null,
    val canShowHashTagSubmitBtn: Boolean? = null,
    var imgVideoList: List<MyHomeDesignData>? = null,
    val imgSetInfo: ImgSetInfo? = null,
    var bizType: Int = 0,
    var isVideo: Boolean = false,
    val designStatus: Int = 3,
) : Serializable {

    /** Returns the first image/video entry, or a cover built from the design's own image. */
    fun getCoverMedia(): MyHomeDesignData {
        // imgVideoList is a var, so it is read once into a local: Kotlin will not smart-cast a
        // mutable property, and the null check and list[0] must see the same list.
        val list = imgVideoList
        // Null and empty lists both fall through to the fallback cover.
        return if (!list.isNullOrEmpty()) {
            list[0]
        } else {
            // Never returns null; image is passed once as-is and once with null replaced by an
            // empty string.
            MyHomeDesignData(
                "",
                1,
                id,
                version,
                image,
                imageRatio,
                0,
                image ?: "",
                null,
                0L,
                0,
                false,
                false,
                0L,
            )
        }
    }
}
