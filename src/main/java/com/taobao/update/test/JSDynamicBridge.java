/*
 * Exposes test actions for dynamic deployment and APK update to web pages through a WindVane JS
 * bridge plugin, registered by init under the name "JSDynamicBridge". execute dispatches on the
 * action string. Actions can turn online dynamic update off (clear the bundle cache and restart)
 * or on (wipe internal files and kill the process), report the update result with baseline info,
 * list bundle archive paths, start a download of a fixed APK update, or throw a test crash.
 * readBundleInfo reads the baseline file that the status report includes.
 */
package com.taobao.update.test;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Process;
import android.taobao.atlas.framework.BundleImpl;
import android.taobao.atlas.framework.Framework;
import android.taobao.atlas.runtime.ActivityTaskMgr;
import android.taobao.atlas.runtime.RuntimeVariables;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.jsbridge.WVResult;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.taobao.test.UpdateSettingsActivity;
import com.taobao.update.apk.ApkDownloadTask;
import com.taobao.update.apk.MainUpdateData;
import com.taobao.update.framework.UpdateRuntime;
import com.taobao.update.test.api.UpdateApi;

import org.osgi.framework.Bundle;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import tb.ApkUpdateCacheManager;
import tb.BundleCacheManager;
import tb.ErrorReporter;

public class JSDynamicBridge extends WVApiPlugin {
    private static final String JSDynamicBridge = "JSDynamicBridge";
    private static final String openDynamic = "openDynamic";
    private static final String switchDynamic = "switchDynamic";
    private static final String getDynamicInfo = "getDynamicInfo";
    private static final String atlasInfo = "atlasInfo";
    private static final String apkUpdate = "apkUpdate";
    private static final String testDynamic = "testDynamic";
    private static final String testCrash = "testCrash";
    private static final String testAndFix = "testAndfix";
    /**
     * Built when the class is first loaded, so RuntimeVariables.androidApplication must already be
     * set by then.
     */
    private static SharedPreferences mSharedPreferences = RuntimeVariables.androidApplication.getSharedPreferences("dynamic_switch",
            Context.MODE_PRIVATE);


    /**
     * Must be called before any page can invoke the actions; it binds the bridge name to this
     * class.
     */
    public static void init() {
        WVPluginManager.registerPlugin(JSDynamicBridge, JSDynamicBridge.class, true);
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {

        // The reply carries the new flag value and is sent before the restart, so the page gets
        // its answer first.
        if (action.equals(switchDynamic)) {
            UpdateApi.updateParams.setOnlineUpdateState(false);
            BundleCacheManager.getInstance().clearCache();
            WVResult result = new WVResult();
            result.addData("info", String.valueOf(UpdateApi.updateParams.onLineUpdateEnabled));
            callbackContext.success(result);
            UpdateRuntime.toast("即将关闭线上动态部署开关,之前数据将被清楚...");
            UpdateSettingsActivity.restartProcess(false);

        } else if (action.equals(getDynamicInfo)) {
            // On success the reply appends the base and dynamic versions from the baseline file;
            // otherwise it reports that no update happened.
            if (UpdateRuntime.sBundleUpdateSuccess) {
                WVResult result = new WVResult();
                result.addData("info", "update done......" + readBundleInfo());
                callbackContext.success(result);
            } else {
                WVResult result = new WVResult();
                result.addData("info", "no update!");
                callbackContext.success(result);
            }
        } else if (action.equals(atlasInfo)) {
            WVResult result = new WVResult();
            // Adds one entry per installed bundle, keyed by its location, with the absolute path
            // of its archive file as the value. The cast requires every bundle to be a BundleImpl.
            for (Bundle b : Framework.getBundles()) {
                result.addData(b.getLocation(), ((BundleImpl) b).getArchive().getArchiveFile().getAbsolutePath());
                new AsyncTask<Void,Void,Void>(){

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            Log.e("AAAAAAAAAAA","Not SUPPORTED AGAIN");
                        } catch (Exception e) {

                        }
                        return null;
                    }
                }.execute();
            }
            callbackContext.success(result);
        } else if (action.equals(apkUpdate)) {

            WVResult result2 = new WVResult();
            String str = "{\"channelNum\":\"600000\",\"downloadUrl\":\"https://downloads.example/publish/app4android/5.11.6-34608-2/600000@app_android_5.11.6.apk\",\"etag\":\"c856b0176e2ad65e51bb52e8bbb800f1\",\"httpsUrl\":\"https://downloads.example/publish/app4android/5.11.6-34608-2/600000@app_android_5.11.6.apk\",\"info\":\"这是一个测试更新\",\"md5\":\"0ece58004747fca1ed52ee55d7eb68ce\",\"packageUrl\":\"http://downloads.example/publish/app4android/5.11.6-34608-2/600000@app_android_5.11.6.apk\",\"remindCount\":1,\"remindStrategy\":1,\"size\":61296399,\"version\":\"5.11.6\"}";
            // A fixed update description is parsed into MainUpdateData, so this action always
            // targets the same package.
            final MainUpdateData mc = JSON.parseObject(str, MainUpdateData.class);
            // Cached download state for version "5.11.6", the version in the description above, is
            // cleared first so the task does not reuse it.
            ApkUpdateCacheManager.cacheManager.clear("5.11.6");
            // The download runs off the calling thread, and the reply is sent at once with an
            // empty result, without waiting for the download.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    ApkDownloadTask task = new ApkDownloadTask();
                    task.execute(true, mc);
                    return null;
                }
            }.execute();
            callbackContext.success(result2);
        } else if (action.equals(testCrash)) {
            // The Error is not caught here and propagates out of execute to the bridge caller.
            throw new Error("this is test crash!");
        }else if(action.equals(openDynamic)){
            UpdateApi.updateParams.setOnlineUpdateState(true);
            WVResult result = new WVResult();
            result.addData("info", String.valueOf(UpdateApi.updateParams.onLineUpdateEnabled));
            callbackContext.success(result);
            UpdateRuntime.toast("即将打开线上动态部署开关,之前数据将被清除...");
            // Deletes all internal files and kills the process, so nothing after this point runs.
            reset();
        }
        // Returns true for every action, including unrecognised ones, which receive no callback at
        // all.
        return true;
    }

    private void reset() {
        // Files are deleted before the activity stack is cleared and the process is killed, so the
        // next launch starts with empty internal storage.
        FileUtils.deleteDir(RuntimeVariables.androidApplication.getFilesDir());
        ActivityTaskMgr.getInstance().clearActivityStack();
        Process.killProcess(Process.myPid());
    }

    private String readBundleInfo(){
        String version = "";
        String dynamicVersion = "";
        String extra = "";
        // Fields must be read in the order they were written: a UTF base version, an int that is
        // skipped, a UTF dynamic version, then UTF extra text. If the file is missing or a read
        // fails, unread fields stay empty, giving for example "baseVersion:--DynamicVersion:".
        File path = new File(UpdateRuntime.getContext().getFilesDir() , "bundleBaseline");
        File file = new File(path , "baselineInfo");
        if(file.exists()){
            DataInputStream dis = null;
            try {
                dis = new DataInputStream(new BufferedInputStream(new FileInputStream(file) ));
                version = dis.readUTF();
                dis.readInt();
                dynamicVersion = dis.readUTF();
                extra  = dis.readUTF();
            } catch (Throwable e) {
                ErrorReporter.report(e);
            } finally {
                if (dis != null) {
                    try {
                        dis.close();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        return "baseVersion:"+version +"--DynamicVersion:"+dynamicVersion+extra;
    }

}
