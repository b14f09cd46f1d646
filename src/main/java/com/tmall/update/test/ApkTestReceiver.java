/*
 * Starts a test download of a fixed APK update on any broadcast, without reading the intent's
 * contents. It parses a hardcoded MainUpdateData, clears the cache entry for that version, then
 * runs ApkDownloadTask off the main thread.
 */
package com.tmall.update.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.taobao.update.apk.ApkDownloadTask;
import com.taobao.update.apk.MainUpdateData;

import tb.ApkUpdateCacheManager;

public class ApkTestReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent data) {
        final MainUpdateData updateData = JSON.parseObject("{\n" +
            "    \"channelNum\": \"10002647\",\n" +
            "    \"downloadUrl\": \"https://downloads.example/publish/app/update.apk\",\n"
            +
            "    \"etag\": \"f19143c10d9468bb17798f8326c7c503\",\n" +
            "    \"httpsUrl\": \"https://downloads.example/publish/app/update.apk\",\n"
            +
            "    \"info\": \"这是一个测试更新\",\n" +
            "    \"md5\": \"ef10c94f8ba618c15842573f455fb318\",\n" +
            "    \"packageUrl\": \"http://downloads.example/publish/app/update.apk\",\n"
            +
            "    \"remindCount\": 1,\n" +
            "    \"remindStrategy\": 2,\n" +
            "    \"size\": 65256283,\n" +
            "    \"version\": \"99.99.99\"\n" +
            "}", MainUpdateData.class);

        // Clears cached state for "99.99.99", the same version as in the JSON above, so each
        // broadcast begins with no cache entry for it.
        ApkUpdateCacheManager.cacheManager.clear("99.99.99");
        // The download task is started from doInBackground, keeping it off the main thread that
        // onReceive runs on.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // 测试升级数据
                ApkDownloadTask task = new ApkDownloadTask();
                task.execute(true, updateData);
                return null;
            }
        }.execute();
    }
}
