/*
 * Download callback that shares the file's URI to Instagram with the held media type.
 */
package com.valrinor.hsdesigncore.utils

import android.net.Uri
import java.io.File

/**
 * 功能描述：Instagram 分享媒体回调
 */
class InsShareCallback(private val mediaType: Int?) : (String, Uri?, File) -> Unit {
	override fun invoke(path: String, uri: Uri?, file: File) {
		// The path and file are unused, and the URI may be null.
		HSShareUtils.insShareMedia(uri, mediaType)
	}

}
