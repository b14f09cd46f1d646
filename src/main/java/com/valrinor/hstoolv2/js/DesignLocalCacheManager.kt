/*
 * Keeps one design draft in the file cache under a single fixed key, and on check offers to reopen
 * or discard it. check reads the draft on appScope, then switches to the main thread to show a
 * dialog whose two buttons both delete the entry; confirm first reopens the tool through open.
 * open turns the draft's tool version into a deep link for HSToolV2Activity. put, get and remove
 * share the same key, so each put replaces the earlier draft.
 */
package com.valrinor.hstoolv2.js

import android.app.Activity
import android.content.Intent

import com.valrinor.hstoolv2.activity.HSToolV2Activity
import com.valrinor.hstoolv2.constants.ToolV2Link
import com.allemex.businessimpl.widget.HSConfirmDialog
import com.talvario.android.common.appScope
import com.talvario.android.common.stringRes
import com.talvario.appinfo.AppConfig
import com.talvario.appinfo.AppGlobals
import com.talvario.cache.CacheManager
import com.taobao.hsresource.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Tool内 设计本地缓存管理
 **/
object DesignLocalCacheManager {

    /**
     * 存储本地缓存
     */
    fun put(designLocalCache: DesignLocalCache?) {
        // Only one draft slot exists; the argument is nullable and is handed to the cache as is.
        CacheManager.getFileCache()
            .setCache("__HS_DESIGN_LOCAL_CACHE", designLocalCache)
    }

    /**
     * 获取本地缓存
     */
    fun get(): DesignLocalCache? {
        // A missing entry returns null, but a stored object of another type makes this cast throw
        // ClassCastException.
        return CacheManager.getFileCache()
            .getCache("__HS_DESIGN_LOCAL_CACHE") as DesignLocalCache?
    }

    /**
     * 移除本地缓存
     */
    fun remove() {
        CacheManager.getFileCache().removeCache("__HS_DESIGN_LOCAL_CACHE")
    }

    /**
     * 检查本地缓存
     */
    fun check(activity: Activity) {
        appScope.launch {
            val cache = get()
            // With no draft, the coroutine ends and no dialog appears.
            if (cache != null) {
                if (AppConfig.debugToolEnable()) {
                    "check: local cache : $cache"
                }
                // The dialog is built and shown on the main dispatcher, while the cache read
                // before it runs on appScope's own dispatcher.
                withContext(Dispatchers.Main) {
                    // saveTime is read as epoch milliseconds and shown as "dd/MM/HH:mm" in the
                    // default locale; for example, 5 March at 14:07 becomes "05/03/14:07".
                    val dialog = HSConfirmDialog.Builder()
                        .setTitle(stringRes(R.string.tool_cache_homePage_title))
                        .setMessage(
                            AppGlobals.getApplication()
                                .getString(
                                    R.string.tool_cache_homePage_desc,
                                    SimpleDateFormat(
                                        "dd/MM/HH:mm",
                                        Locale.getDefault()
                                    ).format(Date(cache.saveTime))
                                )
                        )
                        .setConfirmText(stringRes(R.string.tool_cache_homePage_openDraft))
                        .setOnConfirm({
                            open(activity, cache)
                            // The draft is deleted right after the activity is started, even when
                            // open matched no version and launched nothing.
                            remove()
                        })
                        .setCancelText(stringRes(R.string.tool_cache_discard))
                        .setOnCancel({
                            remove()
                        })
                        .build(activity)
                    // Back and outside touches cannot close the dialog, so the user must press one
                    // of the two buttons, and both remove the cache.
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }
            }
        }
    }

    /**
     * 打开Tool
     */
    fun open(activity: Activity, designLocalCache: DesignLocalCache) {
        // The version is lowercased, so "V4" matches "v4"; any version other than v6, v4 or v3
        // falls through and opens nothing.
        when (designLocalCache.toolVersion.lowercase()) {
            "v6" -> {
                // v6 drafts use the same v4 link; a room id or a design id is enough, and with
                // both empty nothing starts.
                if (!designLocalCache.roomId.isNullOrEmpty() || !designLocalCache.designId.isNullOrEmpty()) {
                    val intent = Intent(activity, HSToolV2Activity::class.java)
                    intent.data = ToolV2Link.getV4(
                        designLocalCache.roomId,
                        null,
                        designLocalCache.designId,
                        designLocalCache.cacheId,
                        null
                    )
                    intent.addCategory("com.taobao.intent.category.HYBRID_UI")
                    activity.startActivity(intent)
                }
            }

            "v4" -> {
                if (!designLocalCache.roomId.isNullOrEmpty() || !designLocalCache.designId.isNullOrEmpty()) {
                    val intent = Intent(activity, HSToolV2Activity::class.java)
                    intent.data = ToolV2Link.getV4(
                        designLocalCache.roomId,
                        null,
                        designLocalCache.designId,
                        designLocalCache.cacheId,
                        null
                    )
                    intent.addCategory("com.taobao.intent.category.HYBRID_UI")
                    activity.startActivity(intent)
                }
            }

            "v3" -> {
                // v3 needs a room id; a design id alone does not launch the tool.
                if (!designLocalCache.roomId.isNullOrEmpty()) {
                    val intent = Intent(activity, HSToolV2Activity::class.java)
                    intent.data = ToolV2Link.getV3(
                        designLocalCache.roomId,
                        null,
                        designLocalCache.designId,
                        designLocalCache.cacheId
                    )
                    intent.addCategory("com.taobao.intent.category.HYBRID_UI")
                    activity.startActivity(intent)
                }
            }
        }
    }

}
