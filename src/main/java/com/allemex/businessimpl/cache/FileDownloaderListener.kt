/*
 * Callback used by FileDownloader to report one download's result.
 */
package com.allemex.businessimpl.cache

import android.net.Uri
import java.io.File

interface FileDownloaderListener {
    fun onSuccess(path: String, uri: Uri?, file: File)
    fun onFail()
}
