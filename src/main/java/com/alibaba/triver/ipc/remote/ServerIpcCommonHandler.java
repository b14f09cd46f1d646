/*
 * Turns IPC message codes into app-management calls: recording an app's start and task-based
 * process score, background and foreground moves, opening or finishing apps, forwarding process
 * messages, cleanup when an app ends, and appending APM stage records to a file. Every message's
 * Bundle is read for startToken and appId before the switch; a missing Bundle is replaced by an
 * empty one, so those reads yield 0 and null instead of failing. Expired-info cleanup and the file
 * write go to the IDLE executor, so they run off the calling thread.
 */
package com.alibaba.triver.ipc.remote;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ariver.integration.RVMain;
import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.ipc.IpcMessage;
import com.alibaba.ariver.kernel.ipc.IpcMessageHandler;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.Triver;
import com.alibaba.triver.appinfo.core.AppInfoCenter;
import com.alibaba.triver.appinfo.core.PluginInfoCenter;
import com.alibaba.triver.container.AppManager;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.resource.AppDestroyChecker;
import com.alibaba.triver.utils.CommonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ServerIpcCommonHandler implements IpcMessageHandler {
    /**
     * Shared empty Bundle used when a message carries no data; nothing here writes to it.
     */
    private final Bundle defaultData = new Bundle();

    /**
     * Looks up the record for the start token and prefers its cached running task id; otherwise it
     * scans running tasks for one whose top activity class name equals the record's activity
     * class. Returns -1 for no record, no activity class, no ActivityManager, no task list or no
     * match.
     */
    private int findTaskId(long firstActivityId) {
        RVAppRecord appRecord = RVMain.getAppRecord(firstActivityId);

        if (null != appRecord && null != appRecord.getActivityClz()) {
            if (null != appRecord.getRunningTaskInfo())
                return appRecord.getRunningTaskInfo().id;

            String activityName = appRecord.getActivityClz().getName();

            Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            if (null == activityManager) return -1;

            // Integer.MAX_VALUE asks for every running task; since Android 5.0 this call may
            // return only the caller's own tasks.
            List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(Integer.MAX_VALUE);
            if (null == list) return -1;

            for (ActivityManager.RunningTaskInfo runningTaskInfo : list) {
                ComponentName componentName = runningTaskInfo.topActivity;
                // Only the top activity is compared, so a task where the app's activity sits below
                // another activity is not matched.
                if (null != componentName && TextUtils.equals(activityName, componentName.getClassName())) {
                    return runningTaskInfo.id;
                }
            }
        }
        return -1;
    }

    /**
     * Returns at once unless the bundle has a stage key; the rest of the work reads the bundle
     * later on the IDLE executor, after handleMessage has returned.
     */
    private void logApmStage(final Bundle bundle) {
        if (bundle == null || !bundle.containsKey("stage")) {
            return;
        }

        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    // Without this flag file nothing is written.
                    File onlineFlag = new File("/data/local/tmp/.apm_online");
                    if (onlineFlag.exists()) {
                        String stage = bundle.getString("stage");
                        String extra = bundle.getString("extra");
                        if (TextUtils.isEmpty(stage)) {
                            return;
                        }

                        // stage is parsed as a JSON array string and extra as a JSON object
                        // string; a parse error falls to the outer catch and is only logged.
                        JSONArray stageArray = JSON.parseArray(stage);
                        JSONObject extraObj = TextUtils.isEmpty(stage) ? null : JSON.parseObject(extra);

                        // Each record is one JSON object with type, stage and extra plus empty url
                        // and pageName fields.
                        JSONObject log = new JSONObject();
                        log.put("type", "Triver");
                        log.put("stage", stageArray);
                        log.put("extra", extraObj);
                        log.put("url", "");
                        log.put("pageName", "");

                        // The directory on external storage is created if missing; whether
                        // anything is written is decided by the later exists check on the file.
                        File myDir = new File(Environment.getExternalStorageDirectory(), "com.taobao.taobao");
                        if (!myDir.exists()) {
                            myDir.mkdirs();
                        }
                        File logFile = new File(myDir, "APM_ONLINE");
                        if (!logFile.exists()) {
                            try {
                                logFile.createNewFile();
                            } catch (IOException e) {
                                RVLogger.e("Triver:ServerIpcCommonHandler", "log2TMQ error", e);
                            }
                        }
                        if (logFile.exists()) {
                            FileOutputStream fos = null;
                            try {
                                // Opened in append mode, so records accumulate across calls; each
                                // record is wrapped in line separators, leaving a blank line
                                // between two records.
                                fos = new FileOutputStream(logFile, true);
                                String line = System.getProperty("line.separator");
                                fos.write(line.getBytes());
                                fos.write(log.toString().getBytes());
                                fos.write(line.getBytes());
                                fos.flush();
                            } catch (FileNotFoundException e) {
                                RVLogger.e("Triver:ServerIpcCommonHandler", "log2TMQ error", e);
                            } catch (IOException e) {
                                RVLogger.e("Triver:ServerIpcCommonHandler", "log2TMQ error", e);
                            } finally {
                                // Closed in finally so the stream is released even when a write
                                // fails.
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        RVLogger.w(Log.getStackTraceString(e));
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    RVLogger.e("Triver:ServerIpcCommonHandler", "log2TMQ error", e);
                }
            }
        };

        RVExecutorService executorService = RVProxy.get(RVExecutorService.class);
        executorService.getExecutor(ExecutorType.IDLE).execute(task);
    }

    @Override
    public void handleMessage(IpcMessage ipcMessage) {
        Message message = ipcMessage.bizMsg;
        Bundle data = message.getData();
        if (data == null) {
            data = defaultData;
        }

        // A missing key gives 0 for startToken and null for appId, which is also what the empty
        // defaultData yields.
        long firstActivityId = data.getLong("startToken");
        String appId = data.getString("appId");

        switch (message.what) {
            // app started
            case 1:
                Bundle startParamObj = BundleUtils.getParcelable(data, "startParams");
                // An app counts as main-process unless startParams holds _sub_process whose text
                // parses as true; Boolean.parseBoolean treats anything but a case-insensitive
                // "true" as false, so "TRUE" marks a sub process while "1" does not.
                boolean isMainProcess = true;
                if (null != startParamObj) {
                    Object obj = startParamObj.get("_sub_process");
                    if (null != obj) {
                        isMainProcess = !Boolean.parseBoolean(obj.toString());
                    }
                }
                if (!isMainProcess) {
                    // Only for sub-process apps, asks AppManager to schedule a pre-launch process,
                    // passing 7500L.
                    AppManager.getInstance().schedulePreLaunchProcess(RVProxy.get(RVEnvironmentService.class).getApplicationContext(), 7500L);
                }
                // The score gets whatever findTaskId returns, which is -1 when the task cannot be
                // found.
                AppManager.setProcessScore(appId, findTaskId(firstActivityId));
                break;
            // app moved to background
            case 101:
                AppManager.getInstance().moveToBackground(appId);
                break;
            // app moved to foreground
            case 102:
                AppManager.getInstance().moveToForeground(appId);
                break;

            // open app from the main process
            case 103:
                Context serviceContext = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
                // openUri and openParams may be absent and are then passed on as null.
                Uri uri = data.getParcelable("openUri");
                Bundle bundle = data.getBundle("openParams");
                Triver.openApp(serviceContext, uri, bundle);
                break;
            // end app in main process
            case 202:
                AppManager.removeProxyAndFinish(appId);
                break;
            // app ended
            case 2:
                // The app leaves the stack first; cleanup then takes one of two paths chosen by
                // TROrangeController.isClearExpiredInfoEnabled.
                AppManager.getInstance().removeFromStack(appId, false);
                Bundle startParams = BundleUtils.getParcelable(data, "startParams");
                Bundle sceneParams = BundleUtils.getParcelable(data, "sceneParams");
                // With expired-info clearing disabled, the per-app destroy check runs right away,
                // but only for a non-empty appId.
                if (!TROrangeController.isClearExpiredInfoEnabled()) {
                    if (!TextUtils.isEmpty(appId)) {
                        AppDestroyChecker checker = new AppDestroyChecker(appId, startParams, sceneParams);
                        checker.onDestroyInMainProcess();
                    }
                } else {
                    // With it enabled, the global clear is queued only while the cleared flag is
                    // false; the flag is set inside the queued task, right after clearExpired.
                    if (!Triver.hasClearedExpiredInfo()) {
                        RVExecutorService executorService = RVProxy.get(RVExecutorService.class);
                        executorService.getExecutor(ExecutorType.IDLE).execute(new Runnable() {
                            @Override
                            public void run() {
                                AppInfoCenter.clearExpired();
                                Triver.setClearedExpiredInfo(true);
                                // The max async time is read once and the same value goes to both
                                // the app and plugin info centers.
                                long lastTime = CommonUtils.getMaxAsyncTime();
                                AppInfoCenter.updateMaxAsyncTime(lastTime);
                                PluginInfoCenter.updateMaxAsyncTime(lastTime);
                            }
                        });
                    }
                }
                break;
            // message forwarded between processes
            case 105:
                Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
                // The nested processMessage Bundle is handed to AppManager as is, or as null when
                // absent.
                AppManager.getInstance().sendProcessMessage(context, data.getBundle("processMessage"));
                break;
            // APM stage log
            case 203:
                logApmStage(data);
                break;
            default:
        }
    }
}
