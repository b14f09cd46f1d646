/*
 * Startup step that, when the login session is valid, asks a bundle to start by broadcasting an
 * ACTION_START_WX intent. The launch_config/wx_mode value from OrangeConfig, defaulting to "1",
 * picks the path: "1" starts the bundle in place before broadcasting, "2" broadcasts without
 * touching the bundle, and any other value does nothing. In both paths the intent's KEY extra
 * reports whether the application's controller says the notification came by login.
 */
package com.taobao.launcher.point5;

import android.app.Application;
import android.content.Intent;
import android.taobao.atlas.framework.Atlas;
import android.taobao.atlas.framework.BundleImpl;
import android.taobao.atlas.runtime.BundleUtil;

import com.taobao.login4android.api.Login;
import com.taobao.orange.OrangeConfig;
import com.taobao.tao.TaobaoApplication;

import java.io.Serializable;
import java.util.HashMap;

import org.osgi.framework.BundleException;

/**************************************************************************************************************
 * 5.1.3 业务初始化                                                                                             *
 * --------------------------------------------------------------------------------------------------------- *
 * 已登录时按 launch_config/wx_mode 配置通知 WangXin 启动                                                        *
 **************************************************************************************************************/
public class Launcher_5_1flow_3_BoradcastWangXin implements Serializable {


    private static final String ACTION_START_WX = "TAOBAO_DELAY_START_WX";
    private static final String BUNDLE_NAME = "com.taobao.wangxin";
    private static final String COMPONENT = "com.taobao.wangxin.app.WxBundleLaunchReceiver";

    public void init(Application application, HashMap<String, Object> publicData) {
        boolean sessionValid = Login.checkSessionValid();
        if (sessionValid) {
            String openMode = OrangeConfig.getInstance().getConfig("launch_config", "wx_mode", "1");
            //为1时  串行拉起
            if ("1".equals(openMode)) {
                // The bundle-state check for the receiver component runs on the UI thread before
                // the bundle is fetched and started; when Atlas returns no bundle, no broadcast is
                // sent.
                BundleUtil.checkBundleStateSyncOnUIThread(COMPONENT);
                BundleImpl wxBundle = (BundleImpl) Atlas.getInstance().getBundle(BUNDLE_NAME);
                if (wxBundle != null) {
                    try {
                        wxBundle.start();
                        // Requires application to be a TaobaoApplication; any other type fails
                        // this cast.
                        TaobaoApplication mApp = (TaobaoApplication) application;
                        Intent intent = IntentHelper.createWithAction(application, ACTION_START_WX);
                        if (mApp.getController().isNotifyByLogin()) {
                            intent.putExtra("KEY", "NOTIFY_LOGIN_SUCCESS");
                        } else {
                            intent.putExtra("KEY", "NOTIFY_SESSION_VALID");
                        }
                        mApp.sendBroadcast(intent);
                    } catch (BundleException e) {
                        // A failed bundle start is rethrown unchecked, so it leaves init and no
                        // broadcast is sent.
                        throw new RuntimeException(e);
                    }
                }
                //为 2 时, 并行拉起
            } else if ("2".equals(openMode)) {
                // Same broadcast as mode 1, but without checking or starting the bundle first.
                TaobaoApplication mApp = (TaobaoApplication) application;
                Intent intent = IntentHelper.createWithAction(application, ACTION_START_WX);
                if (mApp.getController().isNotifyByLogin()) {
                    intent.putExtra("KEY", "NOTIFY_LOGIN_SUCCESS");
                } else {
                    intent.putExtra("KEY", "NOTIFY_SESSION_VALID");
                }
                mApp.sendBroadcast(intent);
            }
        }


    }
}
