/*
 * Starts the ACCS client for the current network environment under the tag "default". init stores
 * the context globally, starts foreground/background tracking, then reads the environment type
 * once for the client environment, the client config and the final ACCSManager app key call. After
 * init it binds the app with a receiver whose service lookups come from a static map. When the
 * bind callback fires, the logged-in user's id is bound, and a separate listener logs connects and
 * disconnects.
 */
package com.talvario.launcher.init;

import android.app.Application;
import android.taobao.mulitenv.EnvironmentSwitcher;

import com.talvario.appinfo.AppPackageInfo;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.log.DesignerLog;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.ACCSManager;
import com.taobao.accs.AccsClientConfig;
import com.taobao.accs.AccsException;
import com.taobao.accs.IAppReceiver;
import com.taobao.accs.base.AccsConnectStateListener;
import com.taobao.accs.base.TaoBaseService;
import com.taobao.accs.client.GlobalClientInfo;
import com.taobao.accs.utl.ALog;
import com.taobao.accs.utl.ForeBackManager;

import java.util.HashMap;
import java.util.Map;

public class InitAccs {
    public static final String SERVICE_ID = "accs";
    /**
     * The anonymous subclass adds no entries, so getAllServices returns an empty map and
     * getService returns null for every id.
     */
    private static final Map<String, String> services = new HashMap<String, String>() {
        private static final long serialVersionUID = 2527336442338823324L;
    };

    public void init(Application mContext) {
        GlobalClientInfo.mContext = mContext;
        ForeBackManager.getManager().initialize(mContext);
        // One environment value read here feeds all three configuration calls, so they always
        // agree.
        int envType = EnvironmentSwitcher.a();
        ACCSClient.setEnvironment(mContext, envType);
        AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
        builder.setAppKey(AppPackageInfo.getAppKey())
                .setConfigEnv(envType)
                .setTag("default");
        try {
            ACCSClient.init(mContext, builder.build());
            // The receiver methods other than onBindApp only log, so incoming data is not
            // dispatched anywhere.
            ACCSClient.getAccsClient("default").bindApp("", new IAppReceiver() {
                @Override
                public Map<String, String> getAllServices() {
                    return InitAccs.services;
                }

                @Override
                public String getService(String s) {
                    return InitAccs.services.get(s);
                }

                @Override
                public void onBindApp(int i) {
                    ALog.i("mAppReceiver", "onBindApp", "errorCode", i);
                    try {
                        // User binding runs whatever error code onBindApp received; an
                        // AccsException here is only printed and not retried.
                        ACCSClient.getAccsClient("default").bindUser(DesignerLogin.getInstance().getUserId());
                    } catch (AccsException e1) {
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onBindUser(String s, int i) {
                    ALog.i("mAppReceiver", "onBindUser", "errorCode", i);
                }

                @Override
                public void onData(String s, String s1, byte[] bytes) {
                    ALog.i("mAppReceiver", "onData");
                }

                @Override
                public void onSendData(String s, int i) {
                    ALog.i("mAppReceiver", "onSendData");
                }

                @Override
                public void onUnbindApp(int i) {
                    ALog.i("mAppReceiver", "onUnbindApp", "errorCode", i);
                }

                @Override
                public void onUnbindUser(int i) {
                    ALog.i("mAppReceiver", "onUnbindUser", "errorCode", i);
                }
            });

            ACCSClient.getAccsClient("default").registerConnectStateListener(new AccsConnectStateListener() {
                @Override
                public void onConnected(TaoBaseService.ConnectInfo connectInfo) {
                    DesignerLog.error("mAppReceiver","accs onConnected: " + connectInfo.host);
                }

                @Override
                public void onDisconnected(TaoBaseService.ConnectInfo connectInfo) {
                    DesignerLog.error("mAppReceiver","accs onDisconnected: " + connectInfo.host);
                }
            });
        } catch (AccsException e) {
            // If init or bindApp throws, the connect-state listener is never registered, but the
            // app key below is still set.
            e.printStackTrace();
        }

        ACCSManager.setAppkey(mContext,AppPackageInfo.getAppKey(),envType);
    }

}
