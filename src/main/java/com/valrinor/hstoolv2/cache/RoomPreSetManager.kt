/*
 * Serves bundled copies of remote files out of the app assets, using a JSON list in
 * preset_room_package/config.json whose entries pair a "url" with an asset "path". getFromAssets
 * looks up a remote URL in that list on the IO dispatcher. On a match it copies the asset into
 * cacheDir/hs_h5_cache and registers the copy with H5CacheManager. It then hands the callback a
 * LOCAL_FILE_HOST-prefixed local path, or null on a miss or a failure. The list is parsed once, on
 * first use of CONFIG.
 */
package com.valrinor.hstoolv2.cache

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.talvario.android.common.appScope
import com.talvario.appinfo.AppGlobals
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * desc : 本地户型打包
 */
object RoomPreSetManager {

    /**
     * The first lookup pays for reading and parsing the asset. If the file is missing or
     * malformed, the exception surfaces at that access, and the lazy initializer runs again on the
     * next access.
     */
    val CONFIG: JSONArray by lazy { checkPreSetRoom() }

    /**
     * Reads the whole config into memory and decodes it with the platform default charset, which
     * is UTF-8 on Android.
     */
    fun checkPreSetRoom(): JSONArray {
        val `is` =
            AppGlobals.getApplication().assets.open("preset_room_package/config.json")
        val buffer = `is`.use { it.readBytes() }
        return JSON.parseArray(String(buffer))
    }

    fun getFromAssets(remoteUrl: String, callback: (filePath: String?) -> Unit) {
        appScope.launch {
            withContext(Dispatchers.IO) {
                // Entries that are not objects are skipped, and if the same url appears twice only
                // the first entry is used.
                val result = CONFIG.find {
                    it is JSONObject && it.getString("url") == remoteUrl
                }
                if (result is JSONObject) {
                    "ASSETS CACHE HIT:${remoteUrl}"
                    try {
                        //获取文件名
                        val path = result.getString("path")
                        val `is` =
                            AppGlobals.getApplication().assets.open("preset_room_package/$path")
                        //拷贝到cache/hs_h5_cache
                        val newName = "${AppGlobals.getApplication().cacheDir}/hs_h5_cache/$path"
                        putFile(`is`, newName)
                        // The copy is registered before the callback runs, so the cache already
                        // knows the mapping when the caller uses the returned path.
                        H5CacheManager.put(newName, remoteUrl)
                        "ASSETS CACHE COPY SUCCESS :${remoteUrl}"
                        // Both callbacks run on an IO thread, not the main thread.
                        callback("${H5CacheManager.LOCAL_FILE_HOST}$newName")
                    } catch (t: Throwable) {
                        "ASSETS CACHE COPY ERROR :${remoteUrl} $t"
                        // Any failure in the copy or the registration reports null, the same
                        // result as a miss.
                        callback.invoke(null)
                    }
                } else {
                    "ASSETS CACHE HIT NOT:${remoteUrl}"
                    callback.invoke(null)
                }
            }
        }
    }

    @Throws(IOException::class)
    fun putFile(inputStream: InputStream, path: String) {
        // Creates any missing parent folders and overwrites an existing file at the path.
        val file = File(path)
        file.parentFile?.mkdirs()
        val fos = FileOutputStream(file)
        try {
            val buffer = ByteArray(2048)
            var len: Int
            while (inputStream.read(buffer).also { len = it } != -1) {
                fos.write(buffer, 0, len)
            }
        } finally {
            fos.close()
            inputStream.close()
        }
    }
}
