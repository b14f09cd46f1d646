/*
 * Handles a finished design download by showing a save-success toast and turning off the dialog's
 * local-save mode.
 */
package com.valrinor.hsdesigncore.share

import android.net.Uri
import com.allemex.businessimpl.widget.HSToast
import com.taobao.hsresource.R

internal class DownloadCallback(private val dialog: ShareDesignDialog) : (Uri?) -> Unit {
    /**
     * The uri is ignored, so a null result behaves the same.
     */
    override fun invoke(uri: Uri?) {
        HSToast.showShort(R.string.design_save_success)
        dialog.saveLocalMode(false)
    }
}
