/*
 * Builds monitoring records for app-info requests, plugin signature checks, plugin info back-up,
 * app-info preload and simple app info. It hands each record to the ITriverAppMonitorProxy
 * obtained from RVProxy. App-info and signature-check results go out as TriverLaunchPointer
 * objects with a status value of 1.0 for success or 0.0 for failure, plus the elapsed time. The
 * three alarm helpers instead send a small JSON payload through trackAlarm. The pointer-based
 * methods catch and log any exception, while the alarm helpers have no try block, so their
 * exceptions reach the caller.
 */
package com.alibaba.triver.appinfo.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;

public class AppInfoMonitorUtils {

    /**
     * @param mainAppId 小程序appId
     * @param version 版本
     * @param channelName 请求渠道
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     * @param callbackParams 请求渠道的参数
     */
    public static void trackAppInfoError(String mainAppId, String version, String channelName, long startTime, long endTime,
                                         String errorCode, String errorMessage, Bundle callbackParams) {
        // Elapsed time comes from the caller's two timestamps; for example, start 1000 and end
        // 1350 give 350. The value is not clamped, so an end before the start yields a negative
        // cost.
        long timeCost = endTime - startTime;
        try {
            TriverLaunchPointer.Builder builder = TriverLaunchPointer.newBuilder();
            builder.setAppId(mainAppId);
            builder.setAppVersion(version);
            // Same point type as trackAppInfoSuccess; the status value (0.0 here) tells the two
            // apart.
            builder.setPointType("appInfo");
            builder.setErrorCode(errorCode);
            builder.setErrorMessage(errorMessage);
            builder.setStatusValue(0.0);
            builder.setStartParams(callbackParams);
            builder.putExtra("channelName", channelName);
            builder.putExtra("timeCost", timeCost);
            TriverLaunchPointer launchPointer = builder.build();
            // App-info records go through commitTriverLaunch, while signature checks use
            // trackStat.
            RVProxy.get(ITriverAppMonitorProxy.class).commitTriverLaunch(launchPointer);
            RVLogger.d("AppInfoCenter", mainAppId + " channel " + channelName + " request error cost " + timeCost + "ms.");
        } catch (Exception e) {
            // Errors while building or committing are logged at error level here but at warning
            // level in the success path.
            RVLogger.e("AppInfoCenter", e.toString());
        }
    }

    public static void trackAppInfoSuccess(String mainAppId, String version, String channelName, long startTime, long endTime, Bundle callbackParams){
        long timeCost = endTime - startTime;
        try {
            TriverLaunchPointer.Builder builder = TriverLaunchPointer.newBuilder();
            builder.setAppId(mainAppId);
            builder.setAppVersion(version);
            builder.setPointType("appInfo");
            builder.setStatusValue(1.0);
            builder.setStartParams(callbackParams);
            builder.putExtra("channelName", channelName);
            builder.putExtra("timeCost", timeCost);
            TriverLaunchPointer launchPointer = builder.build();
            RVProxy.get(ITriverAppMonitorProxy.class).commitTriverLaunch(launchPointer);
            RVLogger.d("AppInfoCenter", mainAppId + " channel " + channelName + " request success cost " + timeCost + "ms.");
        } catch (Exception e) {
            RVLogger.w("AppInfoCenter", e.toString());
        }
    }

    public static void trackPluginSignCheckError(String mainAppId, String pluginId, long startTime, String errorCode, String errorMessage) {
        try {
            // Unlike the app-info methods, the end time is taken here, so startTime must be a
            // System.currentTimeMillis value from the caller.
            long timeCost = System.currentTimeMillis() - startTime;
            TriverLaunchPointer.Builder builder = TriverLaunchPointer.newBuilder();
            builder.setAppId(mainAppId);
            builder.setPointType("pluginSignCheck");
            builder.setErrorCode(errorCode);
            builder.setErrorMessage(errorMessage);
            builder.setStatusValue(0.0);
            builder.putExtra("timeCost", timeCost);
            builder.putExtra("pluginId", pluginId);
            TriverLaunchPointer launchPointer = builder.build();
            // Reported as a "DynamicPlugin" stat, the same category trackPluginSignCheckSuccess
            // uses.
            RVProxy.get(ITriverAppMonitorProxy.class).trackStat("DynamicPlugin", launchPointer);
            RVLogger.d("AppInfoCenter", mainAppId + " require plugin " + pluginId + " sign check error. cost " + timeCost + "ms.");
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", e);
        }
    }

    public static void trackPluginSignCheckSuccess(String mainAppId, String pluginId, long startTime) {
        try {
            long timeCost = System.currentTimeMillis() - startTime;
            TriverLaunchPointer.Builder builder = TriverLaunchPointer.newBuilder();
            builder.setAppId(mainAppId);
            builder.setPointType("pluginSignCheck");
            builder.setStatusValue(1.0);
            builder.putExtra("timeCost", timeCost);
            builder.putExtra("pluginId", pluginId);
            TriverLaunchPointer launchPointer = builder.build();
            RVProxy.get(ITriverAppMonitorProxy.class).trackStat("DynamicPlugin", launchPointer);
            RVLogger.d("AppInfoCenter", mainAppId + " require plugin " + pluginId + " sign check success. cost " + timeCost + "ms.");
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", e);
        }
    }

    /**
     * The payload always carries pluginId, pluginVersion and mainAppId. The error code and message
     * are sent only on failure and are passed as null on success.
     */
    public static void trackDynamicPluginInfoBackUp(boolean isSuccess, String pluginId, String pluginVersion, String mainAppId, String errorCode, String errorMsg){
        JSONObject object = new JSONObject();
        object.put("pluginId", pluginId);
        object.put("pluginVersion", pluginVersion);
        object.put("mainAppId", mainAppId);
        if(isSuccess){
            RVProxy.get(ITriverAppMonitorProxy.class).trackAlarm(true, "Triver", "DynamicPluginInfoBackUp", null, null, object.toString());
        }else{
            RVProxy.get(ITriverAppMonitorProxy.class).trackAlarm(false, "Triver", "DynamicPluginInfoBackUp", errorCode, errorMsg, object.toString());
        }
    }

    /**
     * Same alarm pattern as the back-up helper, with miniAppId and appInfoStrategy as the payload.
     */
    public static void trackAppInfoPreload(boolean isSuccess, String miniAppId, String errorCode, String errorMsg, String appInfoStrategy){
        JSONObject object = new JSONObject();
        object.put("miniAppId", miniAppId);
        object.put("appInfoStrategy", appInfoStrategy);
        if(isSuccess){
            RVProxy.get(ITriverAppMonitorProxy.class).trackAlarm(true, "Triver", "AppInfoPreload", null, null, object.toString());
        }else{
            RVProxy.get(ITriverAppMonitorProxy.class).trackAlarm(false, "Triver", "AppInfoPreload", errorCode, errorMsg, object.toString());
        }
    }

    /**
     * isSuccess is a boxed Boolean that is unboxed at the if, so it must be non-null. templateId
     * is added to the payload only when it is non-empty.
     */
    public static void trackSimpleAppInfo(Boolean isSuccess, String miniAppId, String miniAppUrl, String templateId, String errorCode, String errorMsg){
        JSONObject object = new JSONObject();
        object.put("miniAppId", miniAppId);
        object.put("miniAppUrl", miniAppUrl);
        if(!TextUtils.isEmpty(templateId)){
            object.put("templateId", templateId);
        }
        if(isSuccess){
            RVProxy.get(ITriverAppMonitorProxy.class).trackAlarm(true, "Triver", "SimpleAppInfo", null, null, object.toString());
        }else {
            RVProxy.get(ITriverAppMonitorProxy.class).trackAlarm(false, "Triver", "SimpleAppInfo", errorCode, errorMsg, object.toString());
        }
    }
}
