/*
 * Gathers SDK and device details into a JSON result and delivers it through an RpCallback.
 * getDeviceInfo refreshes the SdkInfo singleton, then probes whether AuthContext can be loaded. If
 * it can, the report is sent at once. If it cannot, the liveness SDK fields are blanked and
 * OverLoad.isLivenessReady is asked by reflection; when that is true and the remote service
 * accepts a connection, a VersionFetchCallback and a FallbackTask thread both hold the same params
 * and callback, otherwise the report is sent directly. The static infoReturned flag is cleared
 * before that connection attempt and set by every call to reportDeviceInfo.
 */
package com.alibaba.security.rp.scanface.deviceinfo;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.facelivenessjni.LivenessJni;
import com.alibaba.security.rp.scanface.RpCallback;
import com.alibaba.security.rp.scanface.util.ParamUtils;
import com.alibaba.security.rp.utils.LivenessServiceConnector;
import com.alibaba.security.rp.utils.SdkInfo;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoFetcher {

    private static boolean enabled = true;

    /**
     * 设备信息是否已经上报。
     */
    static boolean infoReturned;

    /**
     * 组装设备信息并通过回调返回
     */
    static void reportDeviceInfo(String params, RpCallback callback) {
        // Set before any parsing, so the flag reads true as soon as a report is under way,
        // including one that ends in onError.
        infoReturned = true;
        JSONObject paramsJSONObject = null;
        try {
            // Empty or malformed params leave paramsJSONObject null; a parse failure is only
            // logged, and verifyToken then stays empty.
            if (!ParamUtils.isEmptyString(params)) {
                paramsJSONObject = new JSONObject(params);
            }
        } catch (JSONException e) {
            Log.i("RPSDKLOG", e.getMessage());
        }

        String verifyToken = "";
        if (null != paramsJSONObject) {
            verifyToken = paramsJSONObject.optString("verifyToken", "");
        }

        JSONObject resultJson = new JSONObject();
        JSONObject json = new JSONObject();
        // Copies every SdkInfo entry as a string field; a put that throws is logged and skipped,
        // so the remaining entries still go out.
        Set<Map.Entry<String, String>> entrySet = SdkInfo.getInstance().toMap().entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            String key = entry.getKey();
            String value = entry.getValue();

            try {
                json.put(key, value);
            } catch (JSONException e) {
                Log.e("RPSDKLOG", e.getMessage(), e);
            }

        }

        // 获取版本标记
        try {
            // Catches Throwable rather than only JSONException, so a failure in the native version
            // lookup or the Base64 step drops just versionTag and the report continues.
            json.put("versionTag", ParamUtils.toBase64String(LivenessJni.getVersionTag(verifyToken)));
        } catch (Throwable e) {
            Log.e("RPSDKLOG", e.getMessage(), e);
        }


        if (TextUtils.isEmpty(json.toString())) {
            // 没有设备信息
            try {
                resultJson.put("errorMsg", "NO_INFO");
            } catch (JSONException e) {
                Log.e("RPSDKLOG", e.getMessage(), e);
            }
            callback.onError(null, resultJson);
        } else {
            try {
                // The success payload nests all collected fields under clientInfo, e.g.
                // {"clientInfo":{..., "versionTag":"..."}}.
                resultJson.put("clientInfo", json);
            } catch (JSONException e) {
                Log.e("RPSDKLOG", e.getMessage(), e);
            }
            Log.i("GetDeviceInfoService", "clientInfo:" + resultJson.toString());
            // 返回正常报告
            callback.onSuccess(null, resultJson);
        }
    }

    /*
     * 收集设备信息；找不到 AuthContext 时尝试连接远程活体服务获取版本后再返回
     * */
    public static boolean getDeviceInfo(final String params, final RpCallback callback) {
        // collect() runs first because reportDeviceInfo later reads this singleton, and the
        // liveness fields written below must land on top of the freshly collected values.
        SdkInfo.getInstance().collect();
        final LivenessServiceConnector connection = new LivenessServiceConnector();

        boolean flag = false;
        boolean authContextFound;
        // getVersion() acts as a presence probe: any Throwable, such as NoClassDefFoundError when
        // the class is absent, selects the remote-service path.
        try {
            Log.d("GetDeviceInfoService", "livenessSdkVersion=" + AuthContext.getVersion());
            authContextFound = true;
        } catch (Throwable e) {
            Log.i("GetDeviceInfoService", "can not found com.alibaba.security.biometrics.AuthContext");
            authContextFound = false;
        }
        if (!authContextFound) {
            SdkInfo.getInstance().livenessSdkName = "";
            SdkInfo.getInstance().livenessSdkVersion = "";
            Log.i("GetDeviceInfoService", "use OverLoad");
            try {
                // Reached by reflection; any exception leaves flag false, which skips the service
                // connection and reports right away.
                flag = (Boolean) Class.forName("com.alibaba.security.rp.service.OverLoad").getMethod("isLivenessReady").invoke(null);
                Log.i("GetDeviceInfoService", "liveness flag:" + flag);
            } catch (Exception e) {
                Log.i("GetDeviceInfoService", "overload exception:" + e.toString());
            }
            // Cleared just before the connection attempt; whichever path ends up calling
            // reportDeviceInfo sets it true again.
            infoReturned = false;
            // connectService is only called when flag is true; if it returns false, control falls
            // through to a direct report.
            if (flag && connection.connectService(new VersionFetchCallback(connection, params, callback))) {
                // Started after the connection request, sharing params, callback and connection
                // with the pending VersionFetchCallback.
                new Thread(new FallbackTask(params, callback, connection)).start();
                return true;
            }
            reportDeviceInfo(params, callback);
            return true;
        }
        Log.i("GetDeviceInfoService", "can not found remote linveness");
        // Reached when AuthContext loaded; like the other two paths, this one returns true.
        reportDeviceInfo(params, callback);
        return true;
    }

}
