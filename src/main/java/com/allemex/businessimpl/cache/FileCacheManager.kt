/*
 * Maps remote video URLs to local storage. urlToUri turns a URL path into a flat file name and
 * registers a matching video entry with MediaStore. put records a downloaded file's path in an
 * AVFS SQLite cache keyed by URL. The cache is looked up once when the object is first used, and
 * is null if no module cache or SQLite cache comes back.
 */
package com.allemex.businessimpl.cache

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.talvario.appinfo.AppGlobals
import com.taobao.alivfssdk.cache.AVFSCacheManager
import com.taobao.alivfssdk.cache.IAVFSCache
import java.io.File

object FileCacheManager {
    const val MODULE_NAME = "valrinor"
    const val LOCAL_FILE_HOST = "https://hslocalfile"

    /**
     * When this is null, put silently does nothing.
     */
    val fileCache: IAVFSCache? = AVFSCacheManager.getInstance().cacheForModule(MODULE_NAME)?.sqLiteCache


    //通过网络视频的地址生成对应的本地Url
    fun urlToUri(urlStr: String): Uri? {
        // 文件存储路径
        val folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/valrinor/"

        // 解析URL
        val url = Uri.parse(urlStr)
        // 构造文件路径
        val filePath = url.path?.replace("/", "_")
        // Every slash in the URL path becomes an underscore, so "/v/clip.mp4" becomes
        // "_v_clip.mp4". That name is the file name here and the DISPLAY_NAME below.
        val file = File(folderPath, filePath)

        // From Q on, the entry is placed under Movies/valrinor through RELATIVE_PATH. Below Q,
        // DATA points at the Downloads path instead. Either way the inserted content Uri is
        // returned, or null if insert gives none.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            val values = ContentValues()
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            values.put(MediaStore.Video.Media.DISPLAY_NAME, filePath)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies/valrinor")
            val contentUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            // The Uri of the inserted row is what FileDownloader opens for writing on Q and above.
            AppGlobals.getApplication().contentResolver.insert(contentUri, values)
        } else {
            val values = ContentValues()
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            values.put(MediaStore.Video.Media.DISPLAY_NAME, filePath)
            values.put(MediaStore.Files.FileColumns.DATA, file.absolutePath)
            AppGlobals.getApplication().contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        }
    }

    /**
     * The URL is the cache key and the path is the stored value, the reverse of the parameter
     * order.
     */
    fun put(path: String, url: String) {
        fileCache?.setObjectForKey(url, path)
    }

}
