/*
 * Callback for H5Downloader.download, reporting the downloaded path or a failure.
 */
package com.valrinor.hstoolv2.cache

interface H5DownloaderListener {

    fun onSuccess(path: String)

    fun onFail()

}
