/*
 * Maps remote H5 resource URLs to downloaded local file paths in a SQLite-backed cache, and
 * decides which local files may be served to pages. put stores a path under a normalized URL. get
 * normalizes the URL the same way, checks that the stored file still exists, and then either
 * answers with a LOCAL_FILE_HOST URL or falls back to RoomPreSetManager.getFromAssets.
 */
package com.valrinor.hstoolv2.cache

import com.evrinex.valrinor.util.Log
import com.talvario.appinfo.AppGlobals
import com.taobao.alivfssdk.cache.AVFSCacheManager
import com.taobao.alivfssdk.cache.IAVFSCache
import java.io.File

object H5CacheManager {

    val LOCAL_FILE_HOST = "https://hslocalfile"

    /**
     * Null when the cache module can't be opened; put then stores nothing and get always falls
     * back to assets.
     */
    private val h5Cache: IAVFSCache? =
        AVFSCacheManager.getInstance()
            .cacheForModule("hs_h5_cache")
            ?.getSQLiteCache()

    /**
     * The file at a [LOCAL_FILE_HOST] path if it lies in a folder whose files this cache gives to
     * pages (the downloads in files/hs_h5_files, the bundled rooms in cache/hs_h5_cache), else null.
     */
    fun servedFile(path: String?): File? {
        val app = AppGlobals.getApplication()
        // The canonical form resolves ".." and symlinks before the folder check, so
        // "hs_h5_files/../x" is rejected; File.startsWith compares whole path parts, so a sibling
        // "hs_h5_files2" doesn't match either.
        val file = File(path ?: return null).canonicalFile
        return file.takeIf { listOf(File(app.filesDir, "hs_h5_files"), File(app.cacheDir, "hs_h5_cache")).any { file.startsWith(it.canonicalFile) } }
    }

    fun put(path: String, url: String) {
        Log.d(
            "H5CacheManager",
            "FILE CACHE UPDATE:$url => $path"
        )
        // Keys are normalized to one host and to https
        h5Cache?.setObjectForKey(
            (url.replace(
                "designs-origin.example",
                "designs-cdn.example"
            )
                .replace("http://", "https://")), path
        )
    }

    fun get(url: String, callback: (String?) -> Unit) {
        val target = (url.replace(
            "designs-origin.example",
            "designs-cdn.example"
        )
            .replace("http://", "https://"))
        val path = h5Cache?.objectForKey(target) as String?
        if (path != null) {
            Log.d(
                "H5CacheManager",
                "FILE CACHE HIT:$target => $path"
            )
            val file = File(path)
            if (file.exists()) {
                callback("$LOCAL_FILE_HOST$path")
            } else {
                // Drops the stale entry whose file is gone, so later lookups go straight to the
                // asset fallback.
                h5Cache?.removeObjectForKey(target)
                RoomPreSetManager.getFromAssets(target, callback)
            }
        } else {
            Log.d(
                "H5CacheManager",
                "FILE CACHE HIT NOT :$target"
            )
            RoomPreSetManager.getFromAssets(target, callback)
        }
    }

}
