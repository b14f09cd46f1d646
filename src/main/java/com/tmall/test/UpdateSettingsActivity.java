/*
 * Shows a settings fragment listing deployable versions, which a background task fetches through
 * testDataApi and keeps in static arrays so that later openings skip the request. The fragment is
 * attached before the task starts, because the task's result handler feeds the arrays into it and
 * refreshes its local-install entry. The menu restarts the app, either after clearing storage or
 * after a baseline rollback. Two static listeners are also defined: one stores the online-update
 * switch and restarts, the other mirrors bundle update steps into a notification.
 */
package com.tmall.test;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.taobao.atlas.framework.e;
import android.taobao.atlas.runtime.RuntimeVariables;
import android.taobao.atlas.versionInfo.BaselineInfoManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.update.bundle.BundleUpdateManager;
import com.taobao.update.framework.UpdateRuntime;
import com.taobao.update.result.BundleUpdateStep;
import com.taobao.update.test.api.UpdateApi;
import com.taobao.update.test.api.UpdateParams;
import com.taobao.update.test.api.mtop.TestDataApi;

import java.io.File;
import java.util.List;

public class UpdateSettingsActivity extends Activity {
	/**
	 * Shared with the rest of the update test code through UpdateApi, so settings changed here are
	 * seen wherever updateParams is read.
	 */
	protected static TestDataApi testDataApi = UpdateApi.testDataApi;
	protected static UpdateParams updateParams = UpdateApi.updateParams;
	/**
	 * Parallel arrays: versionTitles[i] is the label shown for versions[i]. Both stay null until a
	 * fetch reports an update, and being static they outlive this activity instance.
	 */
	private static String[] versionTitles;
	private static String[] versions;
	ProgressDialog progressDialog;
	com.taobao.test.UpdateSettingsActivity.SettingsFragment settingsFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Created before the task runs, since showResult calls into settingsFragment once the task
		// finishes.
		settingsFragment = new com.taobao.test.UpdateSettingsActivity.SettingsFragment();
		getFragmentManager().beginTransaction().replace(android.R.id.content, settingsFragment).commit();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("请求部署信息,请稍后...");
		// Stays visible until showResult dismisses it, or until onDestroy does if the activity
		// goes away first.
		progressDialog.show();
		new AsyncTask<Void, Void, Integer>() {
			@Override
			protected Integer doInBackground(Void... params) {
				// Result codes read by showResult: 1 means versions are available (fetched now or
				// already cached), 0 means the answer reported no update, and -1 means no answer
				// came back.
				Integer ret = 1;
				// Fetches only while the cache is empty, so once both arrays are filled, later
				// openings return 1 without a network call.
				if (versionTitles == null || versions == null) {
					JSONObject data = testDataApi.queryAllDynamicInfo(updateParams);
					if (data == null) {
						ret = -1;
					} else {
						if (data.getString("hasUpdate").equals("true")) {

							JSONArray versionArray = data.getJSONArray("versions");
							int size = versionArray.size();
							versionTitles = new String[size];
							versions = new String[size];

							for (int i = 0; i < size; i++) {
								JSONObject jo = versionArray.getJSONObject(i);
								String version_type = jo.getString("type");
								String data_version = jo.getString("version");
								// Example: type "main" and version "1.2.3" give the title "main:
								// 1.2.3" with two spaces, and versions[i] becomes "1.2.3".
								versionTitles[i] = String.format("%s:  %s", version_type, data_version);
								versions[i] = data_version;
							}
						} else {
							ret = 0;
						}
					}
				}

				return ret;
			}

			@Override
			protected void onPostExecute(Integer result) {
				showResult(result);
			}

			protected void showResult(Integer result) {
				// Checked whatever the result is: without a local target version and build id,
				// only online deployment is offered.
				if (TextUtils.isEmpty(updateParams.targetVersion) || TextUtils.isEmpty(updateParams.buildId)) {
					Toast.makeText(UpdateSettingsActivity.this.getApplicationContext(),
							"缺少本地部署信息，仅支持线上部署",
							Toast.LENGTH_SHORT).show();
				}
				progressDialog.dismiss();
				if (result == -1) {
					Toast.makeText(UpdateSettingsActivity.this.getApplicationContext(), "未获取到线上动态部署数据",
							Toast.LENGTH_SHORT).show();
				} else if (result == 0) {
					Toast.makeText(UpdateSettingsActivity.this.getApplicationContext(), "没有线上可动态部署数据",
							Toast.LENGTH_SHORT).show();
				}

				// For results 0 and -1 the arrays are passed as they are, which may be null or
				// still hold the values from an earlier fetch.
				settingsFragment.setVersionEntries(versionTitles, versions);
				settingsFragment.updateLocalInstallPreference();
			}
		}.execute();
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem backRootVersionItem = menu.add("回到容器版本");
		backRootVersionItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		backRootVersionItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Restarts with clearStorage set, so the storage directories are handed to
				// e.deleteDirectory before the process is killed.
				restartApp(true);
				return true;
			}
		});

		MenuItem rollbackItem = menu.add("回滚");
		rollbackItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		rollbackItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// The rollback runs first, then the restart, which leaves the storage directories
				// in place.
				BaselineInfoManager.instance().rollback();
				restartApp(false);
				return true;
			}
		});
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Acts only when the current process name contains the package name. In that case it kills
	 * every running process whose name contains "package:", ignoring any failure, and kills its
	 * own process last. Example: for package "a.b", the loop kills "a.b:x" but not "a.b", and
	 * "a.b" then ends through myPid.
	 */
	public static void restartApp(boolean clearStorage) {
		if (RuntimeVariables.sCurrentProcessName.contains(UpdateRuntime.getContext().getPackageName())) {
			try {
				ActivityManager mActivityManager = (ActivityManager)
						RuntimeVariables.androidApplication.getSystemService(Context.ACTIVITY_SERVICE);
				List<ActivityManager.RunningAppProcessInfo> runningProcessList = mActivityManager.getRunningAppProcesses();
				for (int i = 0; i < runningProcessList.size(); i++) {
					ActivityManager.RunningAppProcessInfo appProcess = runningProcessList.get(i);
					if (appProcess.processName.contains(RuntimeVariables.androidApplication.
							getPackageName() + ":")) {
						Process.killProcess(appProcess.pid);
					}
				}
			} catch (Exception e) {
			}
			// Runs before the final kill, so the directories are handled while the process is
			// still alive.
			if (clearStorage) {
				e.deleteDirectory(new File("/data/data/com.taobao.taobao/files/storage"));
				e.deleteDirectory(new File("/data/data/com.taobao.taobao/files/bundleBaseline"));
				e.deleteDirectory(new File("/data/data/com.taobao.taobao/files/bundlelisting"));
			}
			Process.killProcess(Process.myPid());
		}
	}

	private static NotificationManager notificationManager;
	private static Notification.Builder notificationBuilder;
	/**
	 * Acts only on a SwitchPreference. It stores the new switch state in updateParams, restarts
	 * without clearing storage, and sets the summary to match the state. Returning true lets the
	 * preference keep the new value.
	 */
	private static Preference.OnPreferenceChangeListener onlineUpdateListener = new Preference.OnPreferenceChangeListener() {
		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			if (preference instanceof SwitchPreference) {
				boolean newVal = (Boolean) newValue;
				updateParams.setOnlineUpdateState(newVal);
				restartApp(false);
				if (newVal) {
					preference.setSummary("线上部署处于打开状态");
				} else {
					preference.setSummary("线上部署处于关闭状态");
				}
			}
			return true;
		}
	};
	/**
	 * Unregisters itself when the update finishes. Each step update rewrites one notification.
	 */
	private static BundleUpdateManager.BundleUpdateListener updateStateListener = new BundleUpdateManager.BundleUpdateListener() {
		@Override
		public void onUpdateFinish(Boolean success) {
			BundleUpdateManager.unRegistUpdateLister(this);
		}

		@Override
		public void onStateUpdated(BundleUpdateStep step, boolean successed, String desc) {
			// The manager and builder are created once, on the first step, and reused for every
			// later step.
			if (notificationManager == null) {
				notificationManager = (NotificationManager) android.taobao.atlas.runtime.RuntimeVariables.androidApplication.getSystemService(Context.NOTIFICATION_SERVICE);
				notificationBuilder = new Notification.Builder(UpdateRuntime.getContext());
			}
			// The text has the form "step description | detail", for example "STEP1 text | request
			// ok".
			notificationBuilder.setContentTitle("动态部署进行中...").setContentText(String.format("%s | %s", step.getDesc(), desc)).
					setSmallIcon(android.R.drawable.stat_sys_download);
			// A fixed id makes each call replace the previous notification instead of adding a new
			// one.
			notificationManager.notify(1123, notificationBuilder.build());
		}
	};
}
