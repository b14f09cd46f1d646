/*
 * Settings for HSVideoView.setUp: the url to play and the start delay in milliseconds.
 */
package com.valrinor.video

data class VideoConfigParams(val url: String, val hidePause: Boolean = true, val delayTime: Long = 0)
