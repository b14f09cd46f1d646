/*
 * Template image entry pairing an image id and URL with a design id and version.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep

@Keep
data class VideoImageTplData(
    val imgId: String?,
    val imgUrl: String?,
    val designId: String?,
    val designVersion: String?
)
