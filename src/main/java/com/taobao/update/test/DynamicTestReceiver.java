/*
 * Reacts to a broadcast by running one dynamic bundle update against a fixed test URL and then
 * restarting the app. On the io scheduler it first records a flag in the "dynamic_test"
 * preferences, then runs MyHomePresenter.execute and emits its UpdateResult. With no observeOn,
 * the consumer runs on that same worker thread: it marks a failure on STEP7, writes every
 * BundleUpdateStep as JSON to a result file, clears the activity stack and restarts the process.
 */
package com.taobao.update.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.taobao.test.UpdateSettingsActivity;
import com.taobao.update.framework.UpdateResult;
import com.taobao.update.result.BundleUpdateStep;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

import tb.ActivityStackManager;
import tb.ConsumerCallback;
import tb.SchedulerProvider;

public class DynamicTestReceiver extends BroadcastReceiver {
    public static final String dynamicTestUrl = "http://mtl.example" +
            "/rpc/dynamicBundle/get_bdl_data_via_id_v_2_mudp.json?baseVersion=7" +
            ".10.10.1&muppFileId=25168797&buildTaskId=10218157&sourceVersion=";

    @Override
    public void onReceive(final Context context, Intent intent) {
        Observable.create(new ObservableOnSubscribe<UpdateResult>() {
            @Override
            public void subscribe(ObservableEmitter<UpdateResult> e) throws Exception {
                SharedPreferences mSharedPreferences = context.getSharedPreferences("dynamic_test",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putBoolean("dynamic_test_key", true);
                // commit writes synchronously, so the flag is on disk before the process is
                // restarted further down.
                editor.commit();
                e.onNext(MyHomePresenter.execute(dynamicTestUrl));
            }
        }).subscribeOn(SchedulerProvider.io())
          .subscribe(new ConsumerCallback<UpdateResult>() {
              @Override
              public void accept(UpdateResult updateResult) throws Exception {

                  // Only a failure touches STEP7; on success it keeps whatever state it already
                  // had.
                  if (updateResult.success == false) {
                      BundleUpdateStep.STEP7.success(false);
                      BundleUpdateStep.STEP7.setMsg("动态部署不成功");
                  }
                  File cacheFile = new File(context.getExternalFilesDir(null), "dynamic");
                  cacheFile.mkdirs();
                  // Uses the same dynamic/dynamic_result_temp.txt path that DynamicTestService
                  // writes its step results to.
                  FileUtils.writeFile(JSON.toJSONString(BundleUpdateStep.values()), new File
                          (cacheFile, "dynamic_result_temp.txt"));
                  ActivityStackManager.getInstance().clearActivityStack();
                  UpdateSettingsActivity.restartProcess(false);
              }
          });
    }
}
