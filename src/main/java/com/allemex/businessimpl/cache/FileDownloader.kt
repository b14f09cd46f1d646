/*
 * Downloads each URL once, however many callers ask for it. download queues listeners per URL, and
 * only the first caller for a URL starts downFile. downFile fetches the URL asynchronously with
 * OkHttp. Below Q it writes the body to a file under Downloads/valrinor; from Q on it writes to
 * the MediaStore entry from FileCacheManager.urlToUri. notifySuccess and notifyFail remove the
 * URL's listener list and call each listener once, so a later request for that URL starts a new
 * download.
 */
package com.allemex.businessimpl.cache

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Environment
import com.talvario.appinfo.AppGlobals
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.Sink
import okio.buffer
import okio.sink

object FileDownloader {
    /**
     * A URL's entry exists only while its download is in flight; its list holds every listener
     * waiting on it.
     */
    val DOWNLOAD_LISTENERS: ConcurrentHashMap<String, MutableList<FileDownloaderListener>> = ConcurrentHashMap()
    val client = OkHttpClient().newBuilder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    fun download(url: String, listener: FileDownloaderListener, faceBookMode: Boolean = false) {
        var start = false
        // compute is atomic per key, so only one of several concurrent callers for the same URL
        // sees null and sets start.
        DOWNLOAD_LISTENERS.compute(url) { _, list ->
            if (list == null) {
                start = true
                mutableListOf(listener)
            } else {
                list.add(listener)
                list
            }
        }
        if (start) {
            downFile(url, faceBookMode)
        }
    }

    fun downFile(urlStr: String, faceBookMode: Boolean) {
        val folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/valrinor/"
        val url = Uri.parse(urlStr)
        val fileName = url.path?.replace("/", "_")
        // With no path there is no file name, so listeners are failed at once on the calling
        // thread.
        if(fileName == null){
            notifyFail(urlStr)
            return
        }
        val request = Request.Builder()
            .url(urlStr)
            .build()

        // OkHttp runs these callbacks on its own background threads, so listeners are called off
        // the caller's thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                notifyFail(urlStr)
            }

            @SuppressLint("Recycle")
            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    // Closing the response frees the connection before failing.
                    response.close()
                    notifyFail(urlStr)
                    return
                }
                val body = response.body
                if (body != null) {
                    val folder = File(folderPath)
                    if (!folder.exists()) {
                        folder.mkdirs()
                    }
                    val file = File(folderPath, fileName)
                    try {
                        // Errors here are ignored; an existing file is reused, and file.sink()
                        // below truncates it.
                        if(!file.exists()){
                            file.createNewFile()
                        }
                    } catch (ignore: Exception){

                    }
                    var sink: Sink? = null
                    var uri: Uri? = null

                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                        // uri stays null on this path, so listeners get a null uri below Q.
                        sink = file.sink()
                    } else {
                        //按照地址生成uri
                        uri = FileCacheManager.urlToUri(urlStr)
                        if(uri != null){
                            // A null stream leaves sink null, which leads to the fail branch
                            // below.
                            val outputStream = AppGlobals.getApplication().contentResolver.openOutputStream(uri)
                            if(outputStream != null){
                                sink = outputStream.sink()
                            }
                        }
                    }


                    if(sink != null){
                        val bufferedSink = sink.buffer()
                        try {
                            // use closes the buffered sink and its stream even if writeAll throws
                            // partway through the body.
                            bufferedSink.use { it.writeAll(body.source()) }
                        } catch (e: IOException) {
                            notifyFail(urlStr)
                            return
                        } finally {
                            // This runs on both the success and IOException paths, so the response
                            // is closed before any notify call.
                            response.close()
                        }
                        // Listeners get the Downloads file path and the uri together, whichever
                        // one received the bytes.
                        notifySuccess(urlStr, file.path, uri, file)
                    } else {
                        response.close()
                        notifyFail(urlStr)
                    }
                }
            }
        })
    }

    fun notifySuccess(url: String, path: String, uri: Uri?, file: File) {
        // The cache entry is written before any listener runs.
        FileCacheManager.put(path, url)
        DOWNLOAD_LISTENERS.remove(url)?.let {
            it.forEach {
                it.onSuccess(path, uri, file)
            }
        }
    }

    fun notifyFail(url: String) {
        DOWNLOAD_LISTENERS.remove(url)?.let {
            it.forEach {
                it.onFail()
            }
        }
    }
}
