/*
 * Handles a failed video download by showing a failure toast and closing the loading dialog.
 */
package com.valrinor.hsdesigncore.utils

import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.taobao.hsresource.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 功能描述：下载视频失败
 */
internal suspend fun downloadVideoOnFail() {
	// Both UI calls run on the main thread, and the caller suspends until they finish.
	withContext(Dispatchers.Main) {
		HSToast.showShort(R.string.common_global_failure)
		HSLoadingDialog.hide()
	}
}
