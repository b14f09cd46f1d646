/*
 * Serializable holder of nullable image and design identifiers plus the image URL.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VideoImageTplData(
    val imgId: String?,
    val imgUrl: String?,
    val designId: String?,
    val designVersion: String?
) : Serializable
