/*
 * Configures the Mtop network SDK from the launch params. Settings for the "INNER" key (logging,
 * cache, app key index, version, domains, a stats listener and an environment-chosen app key) are
 * applied first. Then the havana instance and the INNER instance are created. Both are moved to
 * the environment that envIndex selects, the INNER instance may be given sid and userId, and a
 * remote login implementation is attached to each instance.
 */
package com.talvario.launcher.init;

import android.app.Application;
import android.text.TextUtils;

import anetwork.network.cache.AVFSApiCache;

import com.talvario.android.designerbusiness.login.impl.TalvarioRemoteLoginImpl;
import com.talvario.designerlogin.loginimpl.UccTaobaoMtopRemoteLoginImpl;
import com.talvario.log.DesignerLog;
import com.taobao.network.lifecycle.MtopLifecycleManager;
import com.taobao.tao.remotebusiness.login.RemoteLogin;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import mtopsdk.common.log.TLogAdapterImpl;
import mtopsdk.common.util.TBSdkLog;
import mtopsdk.config.MtopConfigOrangeListenerImpl;
import mtopsdk.mtop.common.MtopStatsListener;
import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopSetting;

public class InitMtopCustomDomain implements Serializable {

    private static final String TAG = "InitMtopCustomDomain";

    public void init(Application app, HashMap<String, Object> params) {
        DesignerLog.info(TAG, "init mtop custom domain");

        // 设置Mtop日志
        TBSdkLog.setLogAdapter(new TLogAdapterImpl());
        // 获取 ParamsMap，解析失败时其后的参数保持默认值
        int envIndex = 0;
        String appVersion = null;
        String ttid = null;
        String projectId = null;
        boolean isNextLaunch = false;
        String sid = null, userId = null;
        try {
            // Unboxing a missing "envIndex" or "checkSessionInvalid" throws, and the catch below
            // handles it. For example, when "checkSessionInvalid" is absent, sid and userId stay
            // null because they are read after it.
            envIndex = (Integer) params.get("envIndex");
            appVersion = (String) params.get("appVersion");
            ttid = (String) params.get("ttid");
            projectId = (String) params.get("projectId");
            isNextLaunch = (boolean) params.get("checkSessionInvalid");
            sid = (String) params.get("sid");
            userId = (String) params.get("userId");
        } catch (Exception e) {
            // Only the key set is logged, not the values.
            DesignerLog.error(TAG, "parse ParamsMap error.params=" + params.keySet());
        }

        /**初始化MtopSDK*/
        MtopSetting.setMtopConfigListener(new MtopConfigOrangeListenerImpl());
        MtopSetting.setCacheImpl("INNER", new AVFSApiCache());

        // 设置内部的 AppKey 和 AppSecret
        MtopSetting.setAppKeyIndex("INNER", 0, 2);

        //init InnerMtop
        //设置 Androd 客户端得版本号
        MtopSetting.setAppVersion("INNER", appVersion);
        MtopSetting.setMtopDomain("INNER", "guide-acs.m.taobao.com", "guide-acs.wapa.taobao.com", "guide-acs.waptest.taobao.com");

        MtopSetting.addMtopStatisListener("INNER", new MtopStatsListener() {
            @Override
            public void a(Map<String, String> stats) {
                if (stats != null) {
                    // The String map is copied into a String-to-Object map for the d call. This
                    // local params shadows the method parameter of the same name.
                    HashMap<String, Object> params = new HashMap<>();
                    params.putAll(stats);
                    MtopLifecycleManager.a().d(stats.get("seqNo"), params);
                }
            }
        });

        // The key tested is "isNextLaunch", and only its presence counts, not its value. The
        // isNextLaunch local comes from "checkSessionInvalid" instead. For example, envIndex 2
        // with that key present sets the key read from "dailyAppkey". envIndex 3 has no case here.
        switch (envIndex) {
            case 1:
                if (params.containsKey("isNextLaunch")) {
                    MtopSetting.setAppKey("INNER", (String) params.get("preAppKey"));
                }
                break;
            case 2:
                if (params.containsKey("isNextLaunch")) {
                    MtopSetting.setAppKey("INNER", (String) params.get("dailyAppkey"));
                }
                break;
            case 0:
                if (params.containsKey("isNextLaunch")) {
                    //Mtop在线环境 token 控制
                    MtopSetting.setAppKey("INNER", (String) params.get("onlineAppKey"));
                }
                break;
        }

        DesignerLog.info(TAG, "the envIndex is: " + envIndex);
        // Both instances are created with ttid; the INNER one also gets the int 0.
        Mtop havanaMtop = Mtop.instance("havana-instance-taobao", app, ttid);

        Mtop innerMtop = Mtop.instance("INNER", app, ttid, 0);
        innerMtop.x(ttid);
        RemoteLogin.f(havanaMtop, new UccTaobaoMtopRemoteLoginImpl());
        EnvModeEnum envModeEnum = innerMtop.h().c;
        // For envIndex 0, ONLINE is passed to A on both instances only when the stored mode's
        // getEnvMode differs from ONLINE's. Values 1, 2 and 3 pass PREPARE, TEST and TEST_SANDBOX
        // every time. Any other value leaves both instances as created.
        if (envIndex == 0) {
            if (EnvModeEnum.ONLINE.getEnvMode() != envModeEnum.getEnvMode()) {
                innerMtop.A(EnvModeEnum.ONLINE);
                havanaMtop.A(EnvModeEnum.ONLINE);
            }
        } else if (envIndex == 1) {
            innerMtop.A(EnvModeEnum.PREPARE);
            havanaMtop.A(EnvModeEnum.PREPARE);
        } else if (envIndex == 2) {
            innerMtop.A(EnvModeEnum.TEST);
            havanaMtop.A(EnvModeEnum.TEST);
        } else if (envIndex == 3) {
            innerMtop.A(EnvModeEnum.TEST_SANDBOX);
            havanaMtop.A(EnvModeEnum.TEST_SANDBOX);
            // A null or empty projectId skips the sandbox project setting.
            if (!TextUtils.isEmpty(projectId)) {
                innerMtop.h().b("mtopsdk.tb_eagleeyex_scm_project", projectId);
            }
        }

        // sid and userId are passed only when checkSessionInvalid was read as true.
        if (isNextLaunch) {
            innerMtop.v(sid, userId);
        }
        // The INNER instance receives TalvarioRemoteLoginImpl, after the environment is set. The
        // havana instance received UccTaobaoMtopRemoteLoginImpl earlier.
        RemoteLogin.f(innerMtop, new TalvarioRemoteLoginImpl());
    }
}
