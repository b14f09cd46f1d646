/*
 * Handles a finished video download by running the given callback with the path, URI and file,
 * then closing the loading dialog.
 */
package com.valrinor.hsdesigncore.utils

import android.net.Uri
import com.allemex.businessimpl.widget.HSLoadingDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 功能描述：下载视频成功
 */
internal suspend fun downloadVideoOnSuccess(
	callBack: (String, Uri?, File) -> Unit,
	path: String,
	uri: Uri?,
	file: File
) {
	// Switches to the main thread, so callbacks that show toasts or share can touch the UI.
	withContext(Dispatchers.Main) {
		callBack(
			path,
			uri,
			file
		)
		// The dialog is hidden only after the callback returns.
		HSLoadingDialog.hide()
	}
}
