/*
 * On any broadcast, sets a dynamic-test flag in shared preferences and runs DynamicUpdater against
 * a fixed build-server URL on an IO scheduler. It then writes every BundleUpdateStep as JSON to a
 * result file and restarts the process.
 */
package com.tmall.update.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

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

	public static final String dynamicTestUrl = "http://build-server.example/rpc/dynamicBundle/get_bdl_data_via_id_v_2"
			+ "_mudp.json?baseVersion=7.6.2.10&muppFileId=22046088&buildTaskId=3358951&sourceVersion=";

	@Override
	public void onReceive(final Context context, Intent intent) {
		Observable.create(new ObservableOnSubscribe<UpdateResult>() {
			@Override
			public void subscribe(ObservableEmitter<UpdateResult> e) throws Exception {
				//设置测试标记位
				context.getSharedPreferences("dynamic_test",
						Context.MODE_PRIVATE).edit().putBoolean("dynamic_test_key", true).commit();
				// The flag was committed synchronously just above, so it is stored before
				// DynamicUpdater.update begins.
				e.onNext(DynamicUpdater.update(dynamicTestUrl));
			}
		}).subscribeOn(SchedulerProvider.io()).
				subscribe(new ConsumerCallback() {
					@Override
					public void accept(Object o) throws Exception {
						// With no observeOn, handleResult runs on the IO thread that emitted the
						// result.
						handleResult((UpdateResult) o);
					}

					public void handleResult(UpdateResult result) throws Exception {
						if (!result.success) {
							// A failed result marks the last step, STEP7, as failed, so the file
							// written below shows it.
							BundleUpdateStep.STEP7.success(false);
							BundleUpdateStep.STEP7.setMsg("动态部署不成功");
						}
						// DynamicTestService writes its results to the same folder and file name.
						File dir = new File(context.getExternalFilesDir(null), "dynamic");
						dir.mkdirs();
						ResultWriter.write(JSON.toJSONString(BundleUpdateStep.values()),
								new File(dir, "dynamic_result_temp.txt"));
						ActivityStackManager.getInstance().clearActivityStack();
						UpdateSettingsActivity.restartProcess(false);
					}
				});
	}
}
