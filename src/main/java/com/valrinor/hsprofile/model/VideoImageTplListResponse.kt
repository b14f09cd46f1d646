/*
 * Serializable wrapper around a nullable list of template image entries.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VideoImageTplListResponse(
    val data: List<VideoImageTplData>?,
) : Serializable
