/*
 * Intercepts navigation intents and routes known paths to local handlers instead of normal
 * navigation. Returns false once a handler has run, true to let the intent proceed.
 */
package com.allemex.businessimpl.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.taobao.android.nav.Nav

class HSNavHooker : Nav.NavHooker {
    override fun hook(context: Context?, intent: Intent?): Boolean {
        val dataStr = intent?.data?.toString()
        if(!dataStr.isNullOrEmpty()){
            val uri = Uri.parse(dataStr)
            // Path-keyed handlers receive all query parameters as a map, with any host accepted.
            if (HSNav.NAV_MAP.containsKey(uri.path)) {
                val params: MutableMap<String, String?> = mutableMapOf()
                for(key in uri.queryParameterNames){
                    params.put(key, uri.getQueryParameter(key))
                }
                val function = HSNav.NAV_MAP.get(uri.path)
                function?.invoke(params)
                return false
            }

            // URL handlers receive the whole data string, but only when the host ends with
            // ".appvendor.example"; otherwise the intent falls through to true.
            if (HSNav.NAV_URL_MAP.containsKey(uri.path) && !TextUtils.isEmpty(intent?.data?.host)) {
                val checkUrl = intent?.data?.host?.endsWith(".appvendor.example") ?: false
                if (checkUrl) {
                    val function = HSNav.NAV_URL_MAP.get(uri.path)
                    function?.invoke(dataStr)
                    return false
                }
            }
        }
        return true
    }
}
