/*
 * Reacts to any broadcast by starting a download of a fixed test APK update. The update
 * description is parsed from an inline JSON string into MainUpdateData, the APK cache entry for
 * version "5.11.6" is cleared, and an ApkDownloadTask is then run from an AsyncTask's background
 * thread.
 */
package com.taobao.update.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.taobao.update.apk.ApkDownloadTask;
import com.taobao.update.apk.MainUpdateData;

import tb.ApkUpdateCacheManager;

public class ApkTestReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        String str = "{\"channelNum\":\"600000\",\"downloadUrl\":\"https://downloads.example/publish/app4android/5.11.6-34608-2/600000@app_android_5.11.6.apk\",\"etag\":\"c856b0176e2ad65e51bb52e8bbb800f1\",\"httpsUrl\":\"https://downloads.example/publish/app4android/5.11.6-34608-2/600000@app_android_5.11.6.apk\",\"info\":\"这是一个测试更新\",\"md5\":\"0ece58004747fca1ed52ee55d7eb68ce\",\"packageUrl\":\"http://downloads.example/publish/app4android/5.11.6-34608-2/600000@app_android_5.11.6.apk\",\"remindCount\":1,\"remindStrategy\":1,\"size\":61296399,\"version\":\"5.11.6\"}";
        final MainUpdateData mc = JSON.parseObject(str, MainUpdateData.class);
        // The key passed here is the same version string as the JSON's version field, so the two
        // must change together.
        ApkUpdateCacheManager.cacheManager.clear("5.11.6");
        new AsyncTask<Void,Void,Void>(){
            @Override
            protected Void doInBackground(Void... voids) {
                ApkDownloadTask task = new ApkDownloadTask();
                task.execute(true,mc);
                return null;
            }
        }.execute();

    }
}
