package com.valrinor.hstoolv2.js

import android.graphics.Bitmap
import android.net.Uri
import android.taobao.windvane.jsbridge.WVCallBackContext
import android.text.TextUtils
import java.util.WeakHashMap
import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.allemex.businessimpl.common.utils.ImageExUtils
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.common.utils.ImageHandler
import com.taobao.hsresource.R
import org.json.JSONObject

object SaveAigcPhotoAction : HSCommonWvPlugin.HSPluginAction {
    /**
     * Maps each saved bitmap to its album Uri, so saving the same bitmap again reuses the Uri
     * without writing another copy.
     */
    var cache: MutableMap<Bitmap, Uri?> = WeakHashMap()
    override fun execute(
        params: String?,
        wvCallBackContext: WVCallBackContext?,
    ): Boolean {
        // Bad JSON, undecodable data or a failed save answers wvCallBackContext with an error.
        // Empty data only ends here, and true is still returned.
        try {
            val obj = JSONObject(params)
            val base64 = obj.optString("data")
            if (!TextUtils.isEmpty(base64)) {
                saveLocal(ImageHandler.noFilterBase64StringToBitmap(base64)) {
                    if (it != null) {
                        HSToast.showShort(R.string.design_save_success)
                    } else {
                        wvCallBackContext?.error()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            wvCallBackContext?.error()
        }
        return true
    }

    fun saveLocal(bitmap: Bitmap?, callback: (Uri?) -> Unit) {
        /**
         * 防止连点重复保存，已保存过的图片直接返回缓存的 Uri
         */
        if (null == cache[bitmap]) {
            // A null bitmap throws here. When called from execute, that exception is caught and
            // answered with an error.
            ImageExUtils.saveImageToAlbum(bitmap!!) {
                cache[bitmap] = it
                callback(it)
            }
        } else {
            callback(cache[bitmap])
        }
    }

    override fun actionName(): String {
        return "saveAigcPhoto"
    }
}
