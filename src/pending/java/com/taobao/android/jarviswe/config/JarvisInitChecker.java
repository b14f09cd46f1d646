/*
 * Decides whether the engine should start on this device. It combines the build config's debug
 * flag with remote configuration: the SDK level, an SDK blacklist, a device-id blacklist and a
 * remote enable switch. Every lookup goes through the JarvisCoreManager singleton. When remote
 * configuration is missing, the device and blacklist checks pass but the enable check fails.
 */
package com.taobao.android.jarviswe.config;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.taobao.android.jarviswe.JarvisCoreManager;
import com.taobao.android.jarviswe.util.JarvisLog;
import com.taobao.android.jarviswe.util.ParseUtil;
import com.ut.device.UTDevice;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

public class JarvisInitChecker implements IInitChecker {
    /**
     * Used only to read the device id in isInBlackList; a null context makes that check report not
     * blacklisted.
     */
    private Context context;

    public JarvisInitChecker(Context context) {
        this.context = context;
    }

    /**
     * 是否启动Jarvis创建, 根据一些规则判断
     * 1. debug模式
     * 2. Android SDK版本小于19或在sdk黑名单中
     * 3. 在用户黑名单中
     * 4. 没进实验
     */
    @Override
    public boolean shouldLaunch() {
        // Order matters: debug mode returns true before any other check, so a debug build launches
        // even on an unsupported or blacklisted device. An exception in any check is logged and
        // falls through to true.
        try {
            //debug模式不受A/B Test影响
            if (isDebugMode()) {
                return true;
            }
            //判断设备是否支持Jarvis引擎
            if (!isDeviceSupported()) {
                JarvisLog.info("JarVisEngine", "The engine not launchByBroadCast due to device not support");
                return false;
            }
            //用户黑名单
            if (isInBlackList()) {
                JarvisLog.info("JarVisEngine", "The engine not launchByBroadCast due to in black list");
                return false;
            }
            //A/B Test
            if (!isAbTestPassed()) {
                JarvisLog.info("JarVisEngine", "The engine not launchByBroadCast due to A/B test");
                return false;
            }
        } catch (Exception exception) {
            JarvisLog.error("JarvisInitChecker", "isInitJarvis exception " + exception.getMessage());
        }
        return true;
    }

    /**
     * 判断设备是否支持Jarvis引擎
     */
    @Override
    public boolean isDeviceSupported() {
        //1. Android SDK版本<19不支持
        if (Build.VERSION.SDK_INT < 19) {
            return false;
        }
        //没有orange配置
        else if (JarvisCoreManager.getInstance().getOrangeConfig() == null) {
            // Without remote configuration there is no SDK blacklist to consult, so any device at
            // level 19 or above counts as supported.
            return true;
        }
        String sdkBlackList = JarvisCoreManager.getInstance().getOrangeConfig().getSdkBlackList();
        if (TextUtils.isEmpty(sdkBlackList)) {
            return true;
        }
        //2. 判断是否在SDK黑名单里面
        try {
            // sdk_black is read as a JSON array of API levels written as strings. For example,
            // ["21","23"] on API 23 returns false. Malformed JSON is logged and the device counts
            // as supported.
            JSONArray array = new JSONArray(sdkBlackList);
            for (int i = 0; i < array.length(); i++) {
                if (ParseUtil.parseInt(array.getString(i), 0) == Build.VERSION.SDK_INT) {
                    return false;
                }
            }
        } catch (Exception e) {
            JarvisLog.error("JarvisInitChecker", "isDeviceSupport exception " + e.getMessage());
        }
        return true;
    }

    /**
     * 是否命中A/B Test
     */
    public boolean isAbTestPassed() {
        // Without remote configuration this gate fails, so shouldLaunch returns false unless the
        // build is in debug mode.
        if (JarvisCoreManager.getInstance().getOrangeConfig() == null) {
            return false;
        }
        return JarvisCoreManager.getInstance().getOrangeConfig().isJarvisInitEnabled();
    }

    /**
     * 是否为debug模式
     */
    public boolean isDebugMode() {
        // A missing build config counts as not debug.
        if (JarvisCoreManager.getInstance().getConfig() == null) {
            return false;
        }
        if (JarvisCoreManager.getInstance().getConfig().isDebug()) {
            return true;
        }
        return false;
    }

    /**
     * 是否命中黑名单
     */
    public boolean isInBlackList() {
        if (JarvisCoreManager.getInstance().getOrangeConfig() == null || this.context == null) {
            return false;
        }
        try {
            // The blacklist is a JSON array of device ids; it is copied into a set and checked for
            // this device's id. Any exception is logged and counts as not blacklisted.
            String uTDID = UTDevice.getUtdid(context);
            String blackListJson = JarvisCoreManager.getInstance().getOrangeConfig().getBlackList();
            if (TextUtils.isEmpty(blackListJson)) {
                return false;
            } else {
                JSONArray array = new JSONArray(blackListJson);
                Set<String> set = new HashSet<>();
                for (int i = 0; i < array.length(); i++) {
                    set.add(array.getString(i));
                }
                return set.contains(uTDID);
            }
        } catch (Exception e) {
            JarvisLog.error("JarvisInitChecker", "isInBlackList exception " + e.getMessage());
        }
        return false;
    }
}
