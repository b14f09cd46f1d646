/*
 * Provides a test screen for choosing and starting dynamic bundle deployments, instant patches and
 * baseline rollbacks. On create, the activity shows a progress dialog and loads the list of online
 * versions on a background task. It then hands that list and the local build parameters to the
 * nested preference fragment, which builds the settings UI. Picking an online version or the local
 * entry opens a confirm dialog that registers the shared progress listener and starts the update
 * on a worker. Several menu and switch actions end by killing the app's processes through
 * restartProcess so the new state takes effect on relaunch.
 */
package com.taobao.test;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.taobao.atlas.framework.e;
import android.taobao.atlas.runtime.RuntimeVariables;
import android.taobao.atlas.versionInfo.BaselineInfoManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.common.PatchInfo;
import com.android.alibaba.ip.server.InstantPatcher;
import com.taobao.ihomed.R;
import com.taobao.update.bundle.BundleUpdateManager;
import com.taobao.update.dialog.ConfirmDialog;
import com.taobao.update.framework.UpdateRuntime;
import com.taobao.update.result.BundleUpdateStep;
import com.taobao.update.test.api.UpdateApi;
import com.taobao.update.test.api.UpdateParams;
import com.taobao.update.test.api.mtop.TestDataApi;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import tb.AppVersionInfo;
import tb.BaseVersionProvider;
import tb.ErrorReporter;

public class UpdateSettingsActivity extends Activity {

    /**
     * Shared query client and parameters; updateParams holds the online switch state and the
     * optional local targetVersion and buildId read throughout the screen.
     */
    protected static TestDataApi testDataApi = UpdateApi.testDataApi;
    protected static UpdateParams updateParams = UpdateApi.updateParams;

    /**
     * Filled once per process by loadVersions and kept in static fields, so reopening the screen
     * reuses them without another query; index i of versionNames is the value for label i of
     * versionLabels.
     */
    private static String[] versionNames;
    private static String[] versionLabels;
    /**
     * Created lazily on the first progress callback and reused, so every later update edits the
     * same notification.
     */
    private static NotificationManager notificationManager;
    private static Notification.Builder notificationBuilder;

    SettingsFragment settingsFragment;
    ProgressDialog progressDialog;
    /**
     * Static so the choice made in the fragment survives until the next patch click; defaults to
     * high.
     */
    private static boolean patchPriorityHigh = true;
    /**
     * Saves the new switch value, then restarts the process so the change applies on relaunch; the
     * summary update after it runs only if the restart did not kill this process.
     */
    private static Preference.OnPreferenceChangeListener onlineSwitchListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            if (preference instanceof SwitchPreference) {
                boolean aBoolean = ((Boolean) newValue).booleanValue();
                updateParams.setOnlineUpdateState(aBoolean);
                restartProcess(false);
                if (aBoolean) {
                    preference.setSummary("线上部署处于打开状态");
                } else {
                    preference.setSummary("线上部署处于关闭状态");
                }
            }
            return true;
        }
    };
    /**
     * Registered in confirmUpdate before each update starts and unregistered when it finishes, so
     * it receives only the steps of the current run.
     */
    private static BundleUpdateManager.BundleUpdateListener bundleUpdateListener = new BundleUpdateManager.BundleUpdateListener() {
        @Override
        public void onStateUpdated(BundleUpdateStep step, boolean isRetry, String message) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) RuntimeVariables.androidApplication.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationBuilder = new Notification.Builder(UpdateRuntime.getContext());
            }
            notificationBuilder.setContentTitle("动态部署进行中...")
                    .setContentText(String.format("%s | %s", step.getDesc(), message))
                    .setSmallIcon(android.R.drawable.stat_sys_download);
            // The fixed id makes each call replace the previous notification instead of stacking
            // new ones.
            notificationManager.notify(1123, notificationBuilder.build());
        }


        @Override
        public void onUpdateFinish(Boolean success) {
            BundleUpdateManager.unRegistUpdateLister(this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActionBar returns null for themes without an action bar, so this screen relies on one
        // being present.
        ActionBar bar = getActionBar();
        bar.setDisplayHomeAsUpEnabled(true);

        // Display the fragment as the main content.
        settingsFragment = new SettingsFragment();
        this.getFragmentManager().beginTransaction()
                .replace(android.R.id.content, settingsFragment)
                .commit();

        // The dialog stays up until showResult dismisses it after the background load.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请求部署信息,请稍后...");
        progressDialog.show();

        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                return loadVersions(params);
            }

            @Override
            protected void onPostExecute(Integer result) {
                showResult(result);
            }

            // Returns 1 when entries are available (from cache or freshly parsed), 0 when the
            // server reports no update, and -1 when the query returns nothing.
            protected Integer loadVersions(Void... params) {
                int result;
                // Both arrays must be present to skip the query; they are always assigned together
                // below.
                if (versionLabels != null && versionNames != null) {
                    result = 1;
                } else {
                    JSONObject updateData = testDataApi.queryAllDynamicInfo(
                            updateParams);
                    if (updateData == null) {
                        result = -1;
                    } else {
                        // hasUpdate is compared as the string "true", so a missing field throws
                        // here rather than giving 0.
                        if (updateData.getString("hasUpdate").equals("true")) {
                            JSONArray updateArray = updateData.getJSONArray(
                                    "versions");
                            int size = updateArray.size();
                            versionLabels = new String[size];
                            versionNames = new String[size];
                            for (int idx = 0; idx < size; ++idx) {
                                JSONObject obj = updateArray.getJSONObject(
                                        idx);
                                String type = obj.getString("type");
                                String version = obj.getString("version");
                                // For an item with type "beta" and version "1.2", the label
                                // becomes "beta:  1.2" and the stored value is "1.2".
                                versionLabels[idx] = String.format("%s:  %s",
                                        type, version);
                                versionNames[idx] = version;

                            }
                            result = 1;
                        } else {
                            result = 0;
                        }
                    }
                }
                return result;
            }

            // Runs on the UI thread, so it can touch the dialog, toasts and the fragment's
            // preferences.
            protected void showResult(Integer result) {
                // Warns when either local field is empty, while updateLocalInstallPreference only
                // checks them for null.
                if (TextUtils.isEmpty(updateParams.targetVersion)
                        || TextUtils.isEmpty(updateParams.buildId)) {
                    Toast.makeText(getApplicationContext(),
                            "缺少本地部署信息，仅支持线上部署",
                            Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
                if (result == -1) {
                    Toast.makeText(getApplicationContext(),
                            "未获取到线上动态部署数据", Toast.LENGTH_SHORT)
                            .show();
                } else if (result == 0) {
                    Toast.makeText(getApplicationContext(),
                            "没有线上可动态部署数据", Toast.LENGTH_SHORT)
                            .show();
                }

                // The arrays stay null after a failed or empty first load, and setVersionEntries
                // then marks the list as having no data.
                settingsFragment.setVersionEntries(versionLabels,
                        versionNames);
                settingsFragment.updateLocalInstallPreference();
            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity if it is closed
        // before loading ends.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Resets to the installed version: restartProcess(true) deletes the deployment data before
        // killing the process.
        final MenuItem baselineItem = menu.add("回到容器版本");
        baselineItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        baselineItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                restartProcess(true);
                return true;
            }
        });

        final MenuItem rollbackItem = menu.add("回滚");
        rollbackItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        rollbackItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // The rollback is applied first and only takes effect after the restart that
                // follows.
                BaselineInfoManager.instance().rollback();
                restartProcess(false);
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Acts only inside the app's own processes; it ends all processes whose name contains the
     * package name followed by ":", then its own. When fromBaseline is true, three data folders
     * are removed in between, before the final kill.
     */
    public static void restartProcess(boolean fromBaseline) {
        if (RuntimeVariables.sCurrentProcessName.contains(
                UpdateRuntime.getContext().getPackageName())) {
            // Failures while listing or killing other processes are ignored, so the current
            // process is still killed.
            try {
                ActivityManager manager = (ActivityManager) RuntimeVariables.androidApplication.getSystemService(
                        RuntimeVariables.androidApplication.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
                for (int i = 0; i < processes.size(); i++) {
                    ActivityManager.RunningAppProcessInfo processInfo = processes.get(i);
                    if (processInfo.processName.contains(
                            RuntimeVariables.androidApplication.getPackageName() + ":")) {
                        android.os.Process.killProcess(processInfo.pid);
                    }
                }
            } catch (Exception e) {
            }
            if (fromBaseline) {
                e.deleteDirectory(new File("/data/data/com.taobao.taobao/files/storage"));
                e.deleteDirectory(new File("/data/data/com.taobao" + ".taobao/files/bundleBaseline"));
                e.deleteDirectory(new File("/data/data/com.taobao" + ".taobao/files/bundlelisting"));
            }
            // Killing the current process last keeps this code running until the cleanup above is
            // done.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // findPreference only finds keys after the XML is loaded, so this must come first.
            addPreferencesFromResource(R.xml.pref_update);
            setHasOptionsMenu(false);
            Preference updateSwitch = findPreference("update_switch");
            // The switch shows the stored online state, and its listener is the shared static one
            // from the activity.
            boolean checked = updateParams.onLineUpdateEnabled;
            ((SwitchPreference) updateSwitch).setChecked(checked);

            updateSwitch.setOnPreferenceChangeListener(onlineSwitchListener);
            if (checked) {
                updateSwitch.setSummary("线上部署处于打开状态");
            } else {
                updateSwitch.setSummary("线上部署处于关闭状态");
            }

            final Preference switchPreference = findPreference("patch_priority");
            switchPreference.setOnPreferenceChangeListener(
                    new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(
                                Preference preference, Object newValue) {
                            if (preference instanceof SwitchPreference) {
                                // Only the static flag changes; it is read when the instant patch
                                // entry is next clicked.
                                patchPriorityHigh = ((Boolean) newValue).booleanValue();
                                if (patchPriorityHigh) {
                                    switchPreference.setSummary("patch优先级高");
                                } else {
                                    switchPreference.setSummary("patch优先级普通");
                                }
                            }
                            return true;
                        }
                    });
            Preference versionStatePref = findPreference("update_state");
            String baseVersion = RuntimeVariables.sInstalledVersionName;
            // This placeholder stays as the deployed version if the package lookup fails.
            String currentVersion = "读取失败";
            try {
                currentVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                ErrorReporter.report(e);
            }
            // Shows the installed baseline version next to the current package version, which
            // differ after a dynamic deployment.
            versionStatePref.setSummary(String.format("基线版本号：%s | 部署版本号：%s",
                    baseVersion, currentVersion));
        }

        /**
         * Called from showResult once loading ends; null or empty labels disable the list instead
         * of showing an empty picker.
         */
        public void setVersionEntries(String[] labels, String[] entryvalues) {
            ListPreference onlineUpdateEntries = (ListPreference) findPreference("onLineUpdateEntries");
            if (labels == null || labels.length == 0) {
                onlineUpdateEntries.setSelectable(false);
                onlineUpdateEntries.setSummary("无数据");
            } else {
                onlineUpdateEntries.setEntries(labels);
                onlineUpdateEntries.setEntryValues(entryvalues);

                onlineUpdateEntries.setOnPreferenceChangeListener(
                        new Preference.OnPreferenceChangeListener() {
                            @Override
                            public boolean onPreferenceChange(
                                    Preference preference, Object newValue) {
                                // Online updates need only the chosen version, so an empty buildId
                                // is passed.
                                confirmUpdate((String) newValue, "", true);
                                return true;
                            }
                        });
            }
        }

        /**
         * Enables the local entry only when both buildId and targetVersion are non-null; otherwise
         * it cannot be selected.
         */
        public void updateLocalInstallPreference() {
            Preference localInstallPre = findPreference("local_update");
            if (updateParams.buildId == null
                    || updateParams.targetVersion == null) {
                localInstallPre.setSummary("不支持本地部署");
                localInstallPre.setSelectable(false);
            } else {
                localInstallPre.setSummary("本地部署，升级到版本：" + updateParams.targetVersion);
                localInstallPre.setSelectable(true);
            }
        }

        @Override
        public boolean onPreferenceTreeClick(
                PreferenceScreen prefScreen, final Preference preference) {
            // Local deployment is refused if a deployment already succeeded in this process.
            if (preference.getKey().equals("local_update")) {
                if (canDeployLocally()) {
                    confirmUpdate(updateParams.targetVersion,
                            updateParams.buildId, false);
                }
            } else if (preference.getKey().equals("local_instantpatch")) {
                PatchInfo patchInfo = new PatchInfo();
                // The patch switch maps high priority to 1 and normal to 0; the patch version is
                // random for each click.
                patchInfo.priority = patchPriorityHigh ? 1 : 0;
                patchInfo.setBaseVersion(BaseVersionProvider.getVersionName());
                patchInfo.patchVersion = new Random().nextInt();
                try {
                    // The patch file is read from the app's external cache folder under a name
                    // built from the base version.
                    int result = InstantPatcher.create(
                            UpdateRuntime.getContext()).handlePatches(
                            new File(
                                    UpdateRuntime.getContext().getExternalCacheDir(),
                                    patchInfo.getBaseVersion() + "@"
                                            + patchInfo.getBaseVersion()
                                            + ".ipatch").getPath(),
                            patchInfo).b;
                    // Result codes 0, 1, 3 and 5 each get their own toast; any other code shows
                    // nothing.
                    if (result == 0) {
                        UpdateRuntime.toast("instant patch success " + patchInfo.toString());
                    } else if (result == 3) {
                        UpdateRuntime.toast("instant patch failed patch 文件不存在");
                    } else if (result == 5) {
                        UpdateRuntime.toast("instant patch failed patch 版本不匹配");
                    } else if (result == 1) {
                        UpdateRuntime.toast("instant patch has patch success" + patchInfo.toString());

                    }
                } catch (IOException e) {
                    ErrorReporter.report(e);
                }
            }
            // Every click still falls through to the default handling.
            return super.onPreferenceTreeClick(prefScreen, preference);
        }

        /**
         * Only the dialog's accept button starts work; cancelling leaves everything unchanged.
         */
        public void confirmUpdate(String targetVersion, final String buildId, final boolean useOnLineSource) {
            String msg = "";
            if (useOnLineSource) {
                msg = String.format("准备动态部署到线上版本：%s", targetVersion);
            } else {
                msg = String.format("准备动态部署到开发版本：%s,构建号：%s", targetVersion, buildId);
            }
            final ConfirmDialog confirmDialog = new ConfirmDialog(
                    getActivity(), "提示", msg, true);
            confirmDialog.addAcceptButton("开始",
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The listener must be registered before the update starts, or the
                            // first progress steps would not reach the notification.
                            BundleUpdateManager.registUpdateLister(bundleUpdateListener);
                            if (!useOnLineSource) {
                                // Local builds are fetched by build id, with the current app
                                // version sent as the source version.
                                String buildUrl = String.format(
                                        "https://build.example/rpc/dynamicBundle/get_bdl_data_via_id_v_2_mudp.json?buildTaskId=%s&sourceVersion=%s",
                                        buildId,
                                        AppVersionInfo.getVersionName());
                                UpdateRuntime.toast("开始动态更新，" + buildUrl);
                                // The update runs on a worker through UpdateRuntime, not on the UI
                                // thread that handles the click.
                                UpdateRuntime.execute(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                new UpdateApi().doUpdate(
                                                        buildUrl);// 编译构建号直接部署
                                            }
                                        });

                            } else {
                                UpdateRuntime.toast("开始动态更新，目标版本：" + targetVersion);
                                UpdateRuntime.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        new UpdateApi().doUpdate(
                                                targetVersion);
                                    }
                                }); //线上测试版本部署
                            }

                        }
                    });
            confirmDialog.addCancelButton("取消");
            confirmDialog.show();
        }

        /**
         * Returns false after showing a toast once a bundle update has succeeded, until the
         * process restarts.
         */
        public boolean canDeployLocally() {
            boolean flag = true;

            if (UpdateRuntime.sBundleUpdateSuccess) {
                Toast.makeText(getActivity().getApplicationContext(),
                        "已经发生过部署，进程重启前不允许多次部署",
                        Toast.LENGTH_SHORT).show();
                flag = false;
            }
            return flag;
        }

    }
}
