/*
 * Chooses the network environment and the HTTP/HTTPS degrade settings at startup. applyEnvType
 * picks a stored environment index, or else a resource default, and passes the matching EnvType to
 * EnvironmentSwitcher. applyNetworkDegrade runs only when the env_switch resource is "1"; it calls
 * applyEnvType first and then maps the switcher's two strategies onto NetworkConfigCenter
 * settings.
 */
package com.talvario.launcher.init;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.taobao.mulitenv.EnvironmentSwitcher;

import anetwork.channel.config.NetworkConfigCenter;

import com.talvario.log.DesignerLog;
import com.taobao.ihomed.ihomed_framework.R;
import com.taobao.tao.Globals;

import java.util.HashMap;

public class InitEnv {

    /**
     * 根据用户选择的环境或默认环境配置, 设置环境
     */
    public static void applyEnvType() {

        //获得用户选择的mEnvType
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Globals.getApplication());
        // The value -1 marks that no choice is saved; only then is the env_default resource
        // parsed, and a value outside 0 to 3, e.g. 5, falls back to 0.
        int  mEnvMode = sharedPreferences.getInt("env_taobao", -1);
        if (mEnvMode == -1) {
            mEnvMode = Integer.parseInt(Globals.getApplication().getString(R.string.env_default));
            if (mEnvMode < 0 || mEnvMode >= 4) {
                mEnvMode = 0;
            }
        }
        // The index picks an EnvType by declaration order.
        EnvironmentSwitcher.e(EnvironmentSwitcher.EnvType.values()[mEnvMode]);
    }

    public void applyNetworkDegrade(Application application, HashMap<String,Object> params) {
         if (application.getString(R.string.env_switch).equals("1")) {
            applyEnvType();
            EnvironmentSwitcher.SpdySSLStrategy spdySSLStrategy = EnvironmentSwitcher.d();
            // DISABLE_DEGRADE passes true to both setters and ENABLE_DEGRADE passes false; any
            // other strategy leaves them untouched. M is set in both blocks, so when both
            // strategies match, the https result decides its final value.
            if (spdySSLStrategy == EnvironmentSwitcher.SpdySSLStrategy.DISABLE_DEGRADE) {
                NetworkConfigCenter.L(true);
                NetworkConfigCenter.M(true);
                DesignerLog.info("TaoApplication", "http降级关闭");
            } else if (spdySSLStrategy == EnvironmentSwitcher.SpdySSLStrategy.ENABLE_DEGRADE) {
                NetworkConfigCenter.L(false);
                NetworkConfigCenter.M(false);
                DesignerLog.info("TaoApplication", "http降级开启");
            }
            EnvironmentSwitcher.HttpsValidationStrategy httpsValidationStrategy = EnvironmentSwitcher.b();
            if (httpsValidationStrategy == EnvironmentSwitcher.HttpsValidationStrategy.DISABLE_DEGRADE) {
                NetworkConfigCenter.E(true);
                NetworkConfigCenter.M(true);
                DesignerLog.info("TaoApplication", "https降级关闭");
            } else if (httpsValidationStrategy == EnvironmentSwitcher.HttpsValidationStrategy.ENABLE_DEGRADE) {
                NetworkConfigCenter.E(false);
                NetworkConfigCenter.M(false);
                DesignerLog.info("TaoApplication", "https降级开启");
            }
        }
    }
}
