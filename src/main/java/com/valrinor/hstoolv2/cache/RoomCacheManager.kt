/*
 * Stores room JSON strings by id in the hs_room_cache file cache; when the module is unavailable,
 * writes are dropped and reads return null.
 */
package com.valrinor.hstoolv2.cache

import com.taobao.alivfssdk.cache.AVFSCacheManager
import com.taobao.alivfssdk.cache.IAVFSCache

object RoomCacheManager {

    private val roomCache: IAVFSCache? =
        AVFSCacheManager.getInstance()
            .cacheForModule("hs_room_cache")
            ?.fileCache

    fun getRoomInfoById(params: String): String? {
        return roomCache?.objectForKey(params) as String?
    }

    fun putRoomInfoById(id: String, roomJson: String) {
        // The key comes first, so id is what getRoomInfoById looks up.
        roomCache?.setObjectForKey(id, roomJson)
    }

}
