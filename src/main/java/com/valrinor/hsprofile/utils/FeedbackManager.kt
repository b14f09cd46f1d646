/*
 * Builds a device report and sends it as one client feedback request, together with the reason,
 * the description, the image list and the caller's extras. The report holds the app version,
 * model, OS version, memory, screen, language, time zone and country. The result is true when the
 * send returns without error and false otherwise.
 */
package com.valrinor.hsprofile.utils

import android.app.ActivityManager
import android.os.Build
import android.text.format.Formatter
import androidx.core.content.ContextCompat
import com.alibaba.analytics.core.device.Device
import com.alibaba.analytics.core.network.NetworkUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.common.HSClientInfo
import com.valrinor.hsprofile.request.FeedbackRequest
import com.talvario.android.network.sendRaw
import com.talvario.appinfo.AppGlobals
import com.talvario.appinfo.AppPackageInfo

object FeedbackManager {

    /**
     * 客户端反馈
     * @param imageList 图片列表
     *
     */
    suspend fun feedback(imageList: List<String>?, description: String?, reasonType: String, extras: JSONObject): Boolean {
        val application = AppGlobals.getApplication()
        val device = Device.getDevice(application)
        // If this returns null, the getMemoryInfo call is skipped and memoryInfo keeps its zero
        // defaults, so both memory fields report zero bytes.
        val activityManager = ContextCompat.getSystemService(application, ActivityManager::class.java)
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager?.getMemoryInfo(memoryInfo)

        val deviceInfo = JSONObject()
        deviceInfo["appVersion"] = AppPackageInfo.getAppVersion()
        deviceInfo["device"] = Build.MODEL + " (" + Build.PRODUCT + ")"
        deviceInfo["operationSystemName"] = "Android"
        deviceInfo["operationSystemVersion"] = Build.VERSION.SDK_INT
        // The total and available memory are turned into readable size strings, such as "3.75 GB",
        // instead of raw byte counts.
        deviceInfo["memery"] = Formatter.formatFileSize(application, memoryInfo.totalMem)
        deviceInfo["memery_left"] = Formatter.formatFileSize(application, memoryInfo.availMem)
        deviceInfo["screenResolution"] = device.resolution
        deviceInfo["lang"] = device.language
        deviceInfo["zone"] = HSClientInfo.timezone()
        deviceInfo["country"] = HSClientInfo.country()
        // The whole Device object is added again as nested JSON, next to the single fields picked
        // out above.
        deviceInfo["deviceInfo"] = JSON.toJSON(Device.getDevice(application))

        // 网络类型
        extras["network"] = NetworkUtil.getNetworkType()
        // 运营商
        extras["networkOperator"] = device.carrier
        // A null description or image list is sent as empty. The device info and the extras go as
        // JSON strings.
        val request = FeedbackRequest(reasonType, description ?: "", imageList ?: emptyList(), deviceInfo.toString(), extras.toJSONString())
        try {
            request.sendRaw()
            return true
        } catch (throwable: Throwable) {
            return false
        }
    }
}
