package com.valrinor.hstoolv2.cache

import com.talvario.appinfo.AppGlobals
import com.taobao.downloader.Downloader
import com.taobao.downloader.request.DefaultDownloadListener
import com.taobao.downloader.request.DownloadRequest
import com.taobao.downloader.request.Item
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest

/**
 * Downloads a file that a tool page asks for into the app's files, records it in [H5CacheManager]
 * under its url, and reports the local path (or a failure) to the listener.
 */
object H5Downloader {

    private const val DIR = "hs_h5_files"

    fun download(url: String, listener: H5DownloaderListener) {
        val request = DownloadRequest()
        request.downloadList.add(Item().also {
            it.url = url
            it.name = fileName(url)
        })
        request.downloadParam.bizId = "hs_h5_cache"
        request.downloadParam.fileStorePath = File(AppGlobals.getApplication().filesDir, DIR).absolutePath
        val id = Downloader.getInstance().download(request, object : DefaultDownloadListener() {
            override fun onDownloadFinish(downloadUrl: String?, filePath: String?) {
                if (filePath == null) {
                    listener.onFail()
                    return
                }
                H5CacheManager.put(filePath, url)
                listener.onSuccess(filePath)
            }

            override fun onDownloadError(downloadUrl: String?, errorCode: Int, errorMsg: String?) {
                listener.onFail()
            }
        })
        if (id < 0) {
            listener.onFail()
        }
    }

    /**
     * One file per url: the md5 of the url, keeping the url's extension so the page can tell the
     * file type.
     */
    private fun fileName(url: String): String {
        val md5 = BigInteger(1, MessageDigest.getInstance("MD5").digest(url.toByteArray())).toString(16)
        val path = url.substringBefore('?').substringAfterLast('/')
        val ext = path.substringAfterLast('.', "")
        return if (ext.isEmpty() || ext.length > 5) md5 else "$md5.$ext"
    }
}
