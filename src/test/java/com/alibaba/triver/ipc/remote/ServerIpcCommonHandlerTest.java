/*
 * Tests how ServerIpcCommonHandler handles an app-end IPC message. They check the effects on
 * AppInfoStorage, Triver's process flags, the start-params bundle and AppInfoCenter's load limits.
 * setUp initialises the globals, installs an executor service that runs each task on the calling
 * thread so every effect is visible once handleMessage returns, and clears storage and flags. It
 * also saves the current sync and async limits. tearDown restores each of these, including the
 * config-file system property.
 */
package com.alibaba.triver.ipc.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Message;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.ipc.IpcMessage;
import com.alibaba.triver.Triver;
import com.alibaba.triver.appinfo.core.AppInfoCenter;
import com.alibaba.triver.appinfo.storage.AppInfoDao;
import com.alibaba.triver.appinfo.storage.AppInfoStorage;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;
import com.taobao.orange.OrangeConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerIpcCommonHandlerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private long[] loadSeconds;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
        // the host's executors run each task at once
        RVProxy.set(RVExecutorService.class, type -> Runnable::run);
        // Storage and the flags are process-wide, so they are reset here to keep earlier tests
        // from leaking into this one.
        AppInfoStorage.getInstance().clear();
        Triver.setDestroyChecked(false);
        // The sync and async limits are saved so tearDown can undo the change the sweep-config
        // test makes (maxAsyncTime 600).
        loadSeconds = new long[] {AppInfoStorage.getInstance().getAcceleratorConfig().getMaxSyncTime(),
                AppInfoCenter.getMaxAsyncTime()};
    }

    @After
    public void tearDown() {
        RVProxy.set(RVExecutorService.class, null);
        System.clearProperty(OrangeConfig.CONFIG_FILE_PROPERTY);
        AppInfoStorage.getInstance().clear();
        Triver.setDestroyChecked(false);
        Triver.setClearedExpiredInfo(false);
        AppInfoCenter.updateLoadSeconds(loadSeconds[0], loadSeconds[1]);
    }

    /**
     * Saves one record. A timestamp of 0 is the expired case in these tests; the current time is
     * the fresh case.
     */
    private static AppInfoDao stored(String appId, long lastRequest) {
        AppInfoDao dao = new AppInfoDao();
        dao.appId = appId;
        dao.version = "1.0.0";
        dao.lastRequestTimeStamp = lastRequest;
        AppInfoStorage.getInstance().saveAppInfo(dao);
        return dao;
    }

    /**
     * Builds the message these tests send for an ended app: biz "AriverMsg_App", what 2, and a
     * bundle holding appId, startParams and an empty sceneParams.
     */
    private static IpcMessage appEnded(String appId, Bundle startParams) {
        Bundle data = new Bundle();
        data.putString("appId", appId);
        data.putParcelable("startParams", startParams);
        data.putParcelable("sceneParams", new Bundle());
        Message message = Message.obtain();
        message.what = 2;
        message.setData(data);
        IpcMessage ipcMessage = new IpcMessage();
        ipcMessage.biz = "AriverMsg_App";
        ipcMessage.bizMsg = message;
        return ipcMessage;
    }

    @Test
    public void anEndedAppRunsTheDestroyPointsAndDropsExpiredInfosOnce() {
        stored("3000000001", 0L);
        stored("3000000002", System.currentTimeMillis());
        Bundle startParams = new Bundle();

        new ServerIpcCommonHandler().handleMessage(appEnded("3000000002", startParams));

        // the framework-package update on an app's end ran, and the expired info is gone
        assertEquals("asyncload", startParams.getString("request_scene"));
        assertTrue(Triver.isDestroyChecked());
        assertNull(AppInfoStorage.getInstance().getAppInfo("3000000001"));
        assertNotNull(AppInfoStorage.getInstance().getAppInfo("3000000002"));

        // the info check runs once a process: a later expired info stays
        stored("3000000003", 0L);
        new ServerIpcCommonHandler().handleMessage(appEnded("3000000002", new Bundle()));
        assertNotNull(AppInfoStorage.getInstance().getAppInfo("3000000003"));
    }

    @Test
    public void anEndedAppWithoutIdChecksNothing() {
        stored("3000000001", 0L);
        Bundle startParams = new Bundle();

        // An empty appId must leave the destroy flag unset, startParams untouched and the expired
        // record in place.
        new ServerIpcCommonHandler().handleMessage(appEnded("", startParams));

        assertFalse(Triver.isDestroyChecked());
        assertNull(startParams.getString("request_scene"));
        assertNotNull(AppInfoStorage.getInstance().getAppInfo("3000000001"));
    }

    @Test
    public void withTheSweepSwitchOnAnEndedAppSweepsExpiredInfosInsteadOfTheDestroyCheck() throws Exception {
        File config = folder.newFile("orange.json");
        // The JSON file is read through OrangeConfig.CONFIG_FILE_PROPERTY. It turns on
        // enableClearExpiredInfo and sets maxAsyncTime to 600, which AppInfoCenter is then
        // expected to report.
        Files.write(config.toPath(), "{\"triver_common_config\":{\"enableClearExpiredInfo\":\"true\",\"maxAsyncTime\":\"600\"}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty(OrangeConfig.CONFIG_FILE_PROPERTY, config.getAbsolutePath());
        stored("3000000001", 0L);
        Bundle startParams = new Bundle();

        new ServerIpcCommonHandler().handleMessage(appEnded("3000000002", startParams));

        assertTrue(Triver.hasClearedExpiredInfo());
        assertNull(AppInfoStorage.getInstance().getAppInfo("3000000001"));
        assertEquals(600L, AppInfoCenter.getMaxAsyncTime());
        // the per-app destroy check did not run
        assertFalse(Triver.isDestroyChecked());
        assertNull(startParams.getString("request_scene"));
    }
}
