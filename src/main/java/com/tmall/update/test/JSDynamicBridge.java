/*
 * Exposes a set of test actions to JavaScript in web pages through a bridge plugin registered
 * under its own class name. execute picks a branch by action string: switching the online update
 * state off or on, reporting whether a bundle update succeeded along with baseline info read from
 * disk, listing each loaded bundle's archive path, starting a background download of a fixed APK
 * update description, or throwing an Error. init must run before any page can reach these actions.
 * An unrecognised action gets no callback but still returns true.
 */
package com.tmall.update.test;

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
import java.util.Collection;

import tb.ApkUpdateCacheManager;
import tb.BundleCacheManager;
import tb.ErrorReporter;

public class JSDynamicBridge extends WVApiPlugin {
    private static final String testAndFix = "testAndfix";
    private static final String getDynamicInfo = "getDynamicInfo";
    private static final String switchDynamic = "switchDynamic";
    private static final String testCrash = "testCrash";
    private static final String apkUpdate = "apkUpdate";
    private static final String openDynamic = "openDynamic";
    private static final String testDynamic = "testDynamic";
    private static final String atlasInfo = "atlasInfo";
    /**
     * Set when the class is first loaded, so RuntimeVariables.androidApplication must already be
     * set by then, or class initialisation fails.
     */
    private static SharedPreferences mSharedPreferences = RuntimeVariables.androidApplication.getSharedPreferences("dynamic_switch", Context.MODE_PRIVATE);
    private static final String JSDynamicBridge = "JSDynamicBridge";

    public static void init() {
        // Pages address the plugin by this registered name, which is the same string as the class
        // name.
        WVPluginManager.registerPlugin(JSDynamicBridge, JSDynamicBridge.class, true);
    }


    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {
        // action must be non-null, since equals is called on it directly.
        if (action.equals(switchDynamic)) {
            UpdateApi.updateParams.setOnlineUpdateState(false);
            BundleCacheManager.getInstance().clearCache();
            WVResult result = new WVResult();
            result.addData("info", String.valueOf(UpdateApi.updateParams.onLineUpdateEnabled));
            // The reply goes out before the toast and the restart call, so the page gets its
            // answer first.
            callbackContext.success(result);
            UpdateRuntime.toast("即将关闭线上动态部署开关,之前数据将被清楚...");
            UpdateSettingsActivity.restartProcess(false);
        } else if (action.equals(getDynamicInfo)) {
            // Only this runtime flag decides the branch; the baseline file is read only when it is
            // set.
            if (UpdateRuntime.sBundleUpdateSuccess) {
                WVResult result = new WVResult();
                result.addData("info", "update done......" + readBundleInfo());
                callbackContext.success(result);
            } else {
                WVResult result = new WVResult();
                result.addData("info", "no update!");
                callbackContext.success(result);
            }
        }else if(action.equals(atlasInfo)){
            WVResult result = new WVResult();
            final Collection<Bundle> bundles = Framework.getBundles();
            for (Bundle bundle : bundles) {
                // Assumes every bundle from Framework is a BundleImpl, or the cast throws. Each
                // entry is keyed by bundle location and holds the absolute path of its archive
                // file.
                result.addData(bundle.getLocation(),((BundleImpl)bundle).getArchive().getArchiveFile().getAbsolutePath());

                new AsyncTask<Void, Void, Void>() {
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
        }else if(action.equals(apkUpdate)){
            WVResult result = new WVResult();
            // The update description is a fixed JSON literal; nothing from params is used.
            final MainUpdateData updateData = JSON.parseObject("{\"channelNum\":\"600000\",\"downloadUrl\":\"https://download.example/publish/app4android/5.11.6-34608-2/600000@app_android_5.11.6.apk\",\"etag\":\"c856b0176e2ad65e51bb52e8bbb800f1\",\"httpsUrl\":\"https://download.example/publish/app4android/5.11.6-34608-2/600000@app_android_5.11.6.apk\",\"info\":\"这是一个测试更新\",\"md5\":\"0ece58004747fca1ed52ee55d7eb68ce\",\"packageUrl\":\"http://download.example/publish/app4android/5.11.6-34608-2/600000@app_android_5.11.6.apk\",\"remindCount\":1,\"remindStrategy\":1,\"size\":61296399,\"version\":\"5.11.6\"}",
                    MainUpdateData.class);
            //清空当前的下载
            ApkUpdateCacheManager.cacheManager.clear("5.11.6");
            // The download is started from a background thread rather than the caller's thread.
            new AsyncTask<Void,Void,Void>(){

                @Override
                protected Void doInBackground(Void... params) {
                    new ApkDownloadTask().execute(true,updateData);
                    return null;
                }
            }.execute();

            // The result is empty and is returned at once, without waiting for the download to
            // finish.
            callbackContext.success(result);

        }
        else if(action.equals(testCrash)){
            // An Error rather than an Exception is thrown out of execute, so no callback is sent
            // and the host's handling of uncaught errors decides what follows.
            throw new Error("this is test crash!");
        }else if(action.equals(openDynamic)){
            UpdateApi.updateParams.setOnlineUpdateState(true);
            WVResult result = new WVResult();
            result.addData("info", String.valueOf(UpdateApi.updateParams.onLineUpdateEnabled));
            callbackContext.success(result);
            UpdateRuntime.toast("即将打开线上动态部署开关,之前数据将被清除...");
            // reset kills the process, so the success callback has to be sent before it.
            reset();
        }

        return true;

    }

    // Wipes the app's files directory and kills the process so it starts over clean.
    private void reset(){
        FileUtils.deleteDirectory(RuntimeVariables.androidApplication.getFilesDir());
        ActivityTaskMgr.getInstance().clearActivityStack();
        Process.killProcess(Process.myPid());
    }

    /**
     * Reads baselineInfo fields in the fixed order UTF, int, UTF, UTF, which must match the order
     * they were written. A missing file leaves every string empty and gives
     * "baseVersion:--DynamicVersion:". If a read fails, the fields read so far are kept. For
     * example, "1.0", 3, "2", "_a" gives "baseVersion:1.0--DynamicVersion:2_a".
     */
    private String readBundleInfo(){

        String baseVersion = "";
        int BundleVersion = 0;
        String DynamicVersion = "";
        String DynamicSuff = "";

        File baseBackupDir = new File(UpdateRuntime.getContext().getFilesDir(), "bundleBaseline");
        File baseBackupTmpFile = new File(baseBackupDir, "baselineInfo");
        if(baseBackupTmpFile.exists()){
            DataInputStream dis = null;
            try {
                dis = new DataInputStream(new BufferedInputStream(new FileInputStream(baseBackupTmpFile)));
                baseVersion = dis.readUTF();
                BundleVersion = dis.readInt();
                DynamicVersion = dis.readUTF();
                DynamicSuff = dis.readUTF();
            } catch (Throwable e) {
                // The failure is reported and the method still returns the partial string rather
                // than throwing.
                ErrorReporter.report(e);
            } finally {
                // dis is null if opening the file threw, so close is only attempted on a stream
                // that was actually opened.
                if (dis != null) {
                    try {
                        dis.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        return "baseVersion:" + baseVersion + "--DynamicVersion:" + DynamicVersion + DynamicSuff;
    }



}
