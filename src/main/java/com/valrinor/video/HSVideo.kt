/*
 * Passes the Application to ApplicationUtils.setApplicationOnce through one init entry point.
 */
package com.valrinor.video

import android.app.Application
import com.taobao.taobaoavsdk.cache.ApplicationUtils

object HSVideo {
    fun init(application: Application) {
        ApplicationUtils.setApplicationOnce(application)
    }
}
