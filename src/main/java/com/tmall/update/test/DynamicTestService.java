/*
 * Runs one dynamic-update stage per intent, using the restart marker in a "dynamic" directory and
 * a stored set of pending online versions to resume across process restarts. With nothing stored,
 * it queries online versions, keeps the three-part ones in a sorted set, applies the smallest,
 * saves the rest and restarts. With something stored, it applies one stored version, removes it
 * and restarts. Once none are left, it runs startDynamicUpdate, which updates from a build URL,
 * writes every step's outcome to a file and restarts. Each Rx chain ends in blockingSubscribe, so
 * the worker thread waits for it to finish.
 */
package com.tmall.update.test;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.test.UpdateSettingsActivity;
import com.taobao.update.bundle.BundleUpdateManager;
import com.taobao.update.datasource.mtop.MtopUpdateDataSource;
import com.taobao.update.framework.UpdateRuntime;
import com.taobao.update.result.BundleUpdateStep;
import com.taobao.update.test.api.UpdateApi;
import com.taobao.update.test.api.UpdateParams;
import com.taobao.update.test.api.mtop.TestDataApi;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import tb.AppVersionInfo;
import tb.BackgroundSchedulers;
import tb.ConsumerCallback;
import tb.ErrorReporter;
import tb.MapFunction;
import tb.SchedulerProvider;

public class DynamicTestService extends IntentService {
	protected static TestDataApi testDataApi = UpdateApi.testDataApi;
	protected static UpdateParams updateParams = UpdateApi.updateParams;

	/**
	 * Names the IntentService worker thread "dynamictest".
	 */
	public DynamicTestService() {
		super("dynamictest");
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// App-specific external directory that holds the restart marker and the result file.
		final File dir = new File(getExternalFilesDir(null), "dynamic");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The marker from the previous run is cleared here, and each update path creates it again
		// just before restarting.
		if (new File(dir, "restart").exists()) {
			new File(dir, "restart").delete();
		}
		// A TreeSet orders its strings lexicographically, so "1.10.0" sorts before "1.9.0" because
		// '1' < '9'.
		final TreeSet<String> versionSet = new TreeSet<String>();
		if (TextUtils.isEmpty(getOnlineVersion(this))) {
			// blockingSubscribe finishes filling versionSet before the size check below reads it.
			Observable.just(updateParams).map(new MapFunction() {
				@Override
				public Object apply(Object o) throws Exception {
					return queryDynamicInfo((UpdateParams) o);
				}

				public JSONObject queryDynamicInfo(UpdateParams updateParams) throws Exception {
					JSONObject data = testDataApi.queryAllDynamicInfo(updateParams);
					// A missing answer becomes {"hasUpdate":"false"}, so map emits a value and the
					// consumer simply finds no versions.
					if (data == null) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("hasUpdate", "false");
						data = new JSONObject(map);
					}
					return data;
				}
			}
			).subscribeOn(SchedulerProvider.io()).blockingSubscribe(new ConsumerCallback() {
				@Override
				public void accept(Object o) throws Exception {
					handleDynamicInfo((JSONObject) o);
				}

				public void handleDynamicInfo(JSONObject data) throws Exception {
					if (data != null) {
						if (data.getString("hasUpdate").equals("true")) {
							JSONArray versionArray = data.getJSONArray("versions");
							int size = versionArray.size();
							for (int i = 0; i < size; i++) {
								JSONObject jo = versionArray.getJSONObject(i);
								String version_type = jo.getString("type");
								String data_version = jo.getString("version");
								if (data_version.split("\\.").length > 3) {
									continue;
								}
								if (data_version.split("\\.").length == 3) {
									versionSet.add(data_version);
								}
							}
						}
					}

				}
			});
			// With no usable online version, the service goes straight to the build-based update.
			if (versionSet.size() == 0) {
				startDynamicUpdate(dir);
			} else {
				// pollFirst removes the version being applied, so the set saved afterwards holds
				// only the versions still pending.
				Observable.just(versionSet.pollFirst()).subscribeOn(SchedulerProvider.io()).map(new MapFunction() {
					@Override
					public Object apply(Object o) throws Exception {
						return update((String) o);
					}

					public String update(String targetVersion) throws Exception {
						new UpdateApi().doUpdate(targetVersion);
						return targetVersion;
					}
				}).blockingSubscribe(new ConsumerCallback() {
					@Override
					public void accept(Object o) throws Exception {
						onUpdateComplete((String) o);
					}

					public void onUpdateComplete(String s) throws Exception {
						// Saving the remainder sends the next run down the branch that handles
						// stored versions.
						saveOnlineVersions(DynamicTestService.this, versionSet);
						try {
							new File(dir, "restart").createNewFile();
						} catch (IOException e) {
							ErrorReporter.report(e);
						}
						UpdateSettingsActivity.restartProcess(false);
					}
				});
			}
		} else {
			//线上版本更新完成，清理被更新了的版本
			final String targetVersion = getOnlineVersion(this);
			// If the stored set turns out empty here, the service falls back to
			// startDynamicUpdate, as the first branch does.
			if (!TextUtils.isEmpty(targetVersion)) {
				Observable.just(targetVersion).subscribeOn(SchedulerProvider.io()).map(new MapFunction() {
					@Override
					public Object apply(Object o) throws Exception {
						return update((String) o);
					}

					// Ignores its argument and uses the captured targetVersion, which is the same
					// value that was emitted.
					public String update(String o) throws Exception {
						new UpdateApi().doUpdate(targetVersion);
						return targetVersion;
					}
				}).blockingSubscribe(new ConsumerCallback() {
					@Override
					public void accept(Object o) throws Exception {
						onUpdateComplete((String) o);
					}

					public void onUpdateComplete(String version) throws Exception {
						// Removing the applied version moves the next run on to another stored
						// version, or to startDynamicUpdate once the set is empty.
						removeOnlineVersion(DynamicTestService.this, version);
						try {
							new File(dir, "restart").createNewFile();
						} catch (IOException e) {
							ErrorReporter.report(e);
						}
						UpdateSettingsActivity.restartProcess(false);
					}
				});
			} else {
				startDynamicUpdate(dir);
			}
		}
	}

	/**
	 * Returns null when nothing is stored. Otherwise it returns whichever element the stored set's
	 * array yields first, which need not be the smallest.
	 */
	private String getOnlineVersion(Context context) {
		Set<String> versions = context.getSharedPreferences("onlineVersions", Context.MODE_PRIVATE).
				getStringSet("versions", new HashSet<String>());
		if (versions != null && versions.size() > 0) {
			return (String) versions.toArray()[0];
		}
		return null;
	}

	/**
	 * Writes back a copy without the given version. Removing a version that is not stored leaves
	 * the set as it was.
	 */
	private void removeOnlineVersion(Context context, String version) {
		// the set returned by SharedPreferences must not be modified in place
		Set<String> versions = new HashSet<String>(context.getSharedPreferences("onlineVersions", Context.MODE_PRIVATE).
				getStringSet("versions", new HashSet<String>()));
		versions.remove(version);
		context.getSharedPreferences("onlineVersions", Context.MODE_PRIVATE).edit().putStringSet("versions",
				versions).commit();
	}

	/**
	 * commit writes synchronously, so the set is on disk before the restart that follows kills the
	 * process.
	 */
	private void saveOnlineVersions(Context context, Set<String> versions) {
		context.getSharedPreferences("onlineVersions", Context.MODE_PRIVATE).edit().putStringSet("versions", versions)
				.commit();
	}


	/**
	 * Builds a URL from updateParams.buildId and the app version name. It checks the update
	 * interface and records the outcome in STEP0 and STEP1, updates from the URL, saves all step
	 * results to dynamic_result_temp.txt and restarts.
	 */
	private void startDynamicUpdate(final File dir) {
		final String url = String.format(
				"http://build-server.example/rpc/dynamicBundle/get_bdl_data_via_id_v_2_mudp" +
						".json?buildTaskId=%s&sourceVersion=%s", updateParams.buildId, AppVersionInfo.getVersionName
						());
		// Shows a toast with the URL when subscribed, unless the subscription was already
		// disposed.
		Observable.just(url).doOnSubscribe(new ConsumerCallback() {
			@Override
			public void accept(Object o) throws Exception {
				onSubscribe((Disposable) o);
			}

			public void onSubscribe(Disposable disposable) throws Exception {
				if (!disposable.isDisposed()) {
					UpdateRuntime.toast("开始动态更新，" + url);
				}
			}
		}
		).subscribeOn(BackgroundSchedulers.get()).observeOn(SchedulerProvider.io()).
				map(new MapFunction() {
					@Override
					public Object apply(Object o) throws Exception {
						return queryUpdateInfo((String) o);
					}

					public JSONObject queryUpdateInfo(String url) throws Exception {
						// This query only decides the STEP0 and STEP1 outcomes, because the next
						// stage updates from the URL and ignores the object.
						MtopUpdateDataSource e = new MtopUpdateDataSource(UpdateRuntime.getContext(), "<TTID>", "<APP_GROUP>", false);
						JSONObject jsonObject = e.queryUpdateInfo();
						if (jsonObject != null) {
							BundleUpdateStep.STEP0.success(true);
							BundleUpdateStep.STEP0.setMsg("Mtop更新接口检查成功");
						} else {
							BundleUpdateStep.STEP0.success(false);
							BundleUpdateStep.STEP0.setMsg("Mtop更新接口检查失败");
						}
						// Copies each step's success flag and message into the BundleUpdateStep
						// constants, and the result file later serializes those constants.
						BundleUpdateManager.registUpdateLister(new BundleUpdateManager.BundleUpdateListener() {
							@Override
							public void onUpdateFinish(Boolean success) {
								BundleUpdateStep.STEP7.success(success);
								BundleUpdateStep.STEP7.setMsg("");
							}

							@Override
							public void onStateUpdated(BundleUpdateStep step, boolean successed, String desc) {
								step.setMsg(desc);
								step.success(successed);
							}
						});
						BundleUpdateManager.notifyUpdateState(BundleUpdateStep.STEP1, jsonObject != null, jsonObject != null ? "接口请求成功" : "接口请求失败");
						return jsonObject != null ? jsonObject : new JSONObject(); // RxJava 2 takes no null: a failed check goes on with an empty answer
					}
				}).map(new MapFunction() {
			@Override
			public Object apply(Object o) throws Exception {
				return doUpdateUrl((JSONObject) o);
			}

			// The incoming JSONObject is not used here, since the update is driven only by the
			// URL.
			public String doUpdateUrl(JSONObject jsonObject) throws Exception {
				new UpdateApi().doUpdate(url);
				return url;
			}

		}).blockingSubscribe(new ConsumerCallback() {
			@Override
			public void accept(Object o) throws Exception {
				onUpdateFinished((String) o);
			}

			public void onUpdateFinished(String url) throws Exception {
				try {
					// The restart sits in the same try as the write, so if the write throws, the
					// error is reported and the process keeps running.
					ResultWriter.write(JSON.toJSONString(BundleUpdateStep.values()),
							new File(dir, "dynamic_result_temp.txt"));
					UpdateSettingsActivity.restartProcess(false);
				} catch (Exception e) {
					ErrorReporter.report(e);
				}
			}
		});
	}
}
