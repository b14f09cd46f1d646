/*
 * Download callback that ignores the URI and file and toasts the saved path with a success
 * message.
 */
package com.valrinor.hsdesigncore.utils

import android.net.Uri
import com.allemex.businessimpl.widget.HSToast
import com.talvario.appinfo.AppGlobals
import com.taobao.hsresource.R
import java.io.File

/**
 * 分享事件 toast
 */
internal object CollectionShareEventToast : (String, Uri?, File) -> Unit {

	override fun invoke(path: String, uri: Uri?, file: File) {
		// The path is on the first line and the success text is on the line below.
		HSToast.showShort(
			path + "\n" + AppGlobals.getApplication()
				.getString(R.string.design_save_success)
		)
	}
}
