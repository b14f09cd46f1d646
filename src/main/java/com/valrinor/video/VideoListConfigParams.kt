/*
 * Video settings with an optional cover url; hidePause is private to the class.
 */
package com.valrinor.video

data class VideoListConfigParams(
    val url: String,
    private val hidePause: Boolean,
    val delayTime: Long,
    val coverUrl: String?,
)
