/*
 * Downloads a video whose URL comes in the "videoUrl" field of the JSON params. A loading dialog
 * stays up until FileDownloader calls the listener. Both listener callbacks move to
 * Dispatchers.Main through appScope before showing a toast and hiding the dialog. Parse errors go
 * to the catch block, which does the same with the failure message.
 */
package com.valrinor.hstoolv2.js

import android.net.Uri
import android.taobao.windvane.jsbridge.WVCallBackContext
import android.text.TextUtils
import com.allemex.businessimpl.cache.FileDownloader
import com.allemex.businessimpl.cache.FileDownloaderListener
import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.talvario.android.common.appScope
import com.taobao.hsresource.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

/**
 *下载视频并保存到本地
 */
object SaveToolVideoAction : HSCommonWvPlugin.HSPluginAction {

    override fun execute(
        params: String?,
        wvCallBackContext: WVCallBackContext?
    ): Boolean {
        try {
            val obj = JSONObject(params)
            val url = obj.optString("videoUrl")
            // An empty or missing videoUrl does nothing: no dialog, no toast and no reply on the
            // callback context.
            if (!TextUtils.isEmpty(url)){
                //显示加载框
                HSLoadingDialog.show()
                FileDownloader.download(url, object : FileDownloaderListener {
                    // The path, uri and file are not passed back to the page. Only the toast
                    // reports the outcome.
                    override fun onSuccess(path: String, uri: Uri?, file: File) {
                        appScope.launch {
                            withContext(Dispatchers.Main) {
                                HSToast.showShort(R.string.design_save_success)
                                //隐藏加载框
                                HSLoadingDialog.hide()
                            }
                        }
                    }

                    override fun onFail() {
                        appScope.launch {
                            withContext(Dispatchers.Main) {
                                HSToast.showShort(R.string.common_global_failure)
                                //隐藏加载框
                                HSLoadingDialog.hide()
                            }
                        }
                    }

                })
            }
        }catch (e:Exception){
            // This catch also hides the dialog, which matters when show ran before download threw.
            HSToast.showShort(R.string.common_global_failure)
            //隐藏加载框
            HSLoadingDialog.hide()
        }
        // Returns true at once. The download result is never sent back through wvCallBackContext.
        return true
    }

    override fun actionName(): String {
        return "saveVideo"
    }
}
