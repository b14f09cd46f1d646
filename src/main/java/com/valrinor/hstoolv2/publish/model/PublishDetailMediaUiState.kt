/*
 * Describes one media entry of a publish detail: its kind, its URL and whether a render tip is
 * shown.
 */
package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PublishDetailMediaUiState(
    val mediaType: String,
    val mediaUrl: String,
    val showRenderTip: Boolean,
) : Serializable {
    /**
     * mediaType is a plain String, so nothing limits it to these two values.
     */
    companion object {
        const val PUBLISH_DETAIL_MEDIA_TYPE_PIC = "PUBLISH_DETAIL_MEDIA_TYPE_PIC"
        const val PUBLISH_DETAIL_MEDIA_TYPE_VIDEO = "PUBLISH_DETAIL_MEDIA_TYPE_VIDEO"
    }
}
