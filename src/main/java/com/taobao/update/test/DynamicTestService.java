/*
 * Runs one step of a test dynamic-update sequence each time an intent is handled, then restarts
 * the app process. If no pending versions are saved, it fetches the list of online dynamic
 * versions. It applies the lowest one, saves the rest in the "onlineVersions" preferences and
 * restarts. When the list is empty it runs startDynamicUpdate instead. If pending versions are
 * saved, it applies one, removes it from the saved set and restarts, so each process life handles
 * at most one version. Every Rx chain ends in blockingSubscribe, so the worker thread waits for
 * each network call and update before going on.
 */
package com.taobao.update.test;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.test.UpdateSettingsActivity;
import com.taobao.update.bundle.BundleUpdateManager;
import com.taobao.update.datasource.mtop.MtopUpdateQuery;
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
import java.util.Set;
import java.util.TreeSet;

import tb.AppVersionInfo;
import tb.BackgroundSchedulers;
import tb.ConsumerCallback;
import tb.ErrorReporter;
import tb.MapFunction;
import tb.SchedulerProvider;

public class DynamicTestService extends IntentService {
    /**
     * Shared with UpdateApi and read from the Rx map functions below; startDynamicUpdate also
     * takes buildId from updateParams to build its URL.
     */
    protected static TestDataApi testDataApi = UpdateApi.testDataApi;
    protected static UpdateParams updateParams = UpdateApi.updateParams;

    public DynamicTestService() {
        // IntentService uses this name for its worker thread; onHandleIntent runs there, one
        // intent at a time.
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
        final File cacheFile = new File(getExternalFilesDir(null), "dynamic");
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        // A marker left by the previous run is cleared here. It is only created again just before
        // a restart this service triggers.
        if (new File(cacheFile, "restart").exists()) {
            new File(cacheFile, "restart").delete();
        }
        // Sorted by string comparison, not numerically, so pollFirst returns the smallest string:
        // "6.10.0" comes before "6.9.0".
        final TreeSet<String> versions = new TreeSet<>();

        // Nothing saved means this is the first step of a sequence, so the online list is queried.
        // Otherwise a saved version is applied.
        if(TextUtils.isEmpty(getOnlineVersion(this))) {
            //查询线上的动态部署版本
            Observable.just(updateParams).map(new MapFunction<UpdateParams, JSONObject>() {
                @Override
                public JSONObject apply(UpdateParams updateParams) throws Exception {
                    JSONObject object = testDataApi.queryAllDynamicInfo(updateParams);
                    HashMap<String, Object> map = new HashMap<>();
                    // RxJava 2 map may not return null. A missing reply becomes an object whose
                    // hasUpdate is "false", so accept adds no versions and the code falls through
                    // to startDynamicUpdate.
                    if (object == null) {
                        map.put("hasUpdate", "false");
                        object = new JSONObject(map);
                    }
                    return object;
                }
            }).subscribeOn(SchedulerProvider.io()).blockingSubscribe(new ConsumerCallback<JSONObject>
                    () {
                @Override
                public void accept(JSONObject jsonObject) throws Exception {

                    if (jsonObject != null && jsonObject.getString("hasUpdate").equals("true")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("versions");
                        int size = jsonArray.size();
                        for (int i = 0; i < size; i++) {
                            JSONObject data = jsonArray.getJSONObject(i);
                            data.getString("type");
                            String version = data.getString("version");
                            if (version.split("\\.").length <= 3 && version.split("\\.").length == 3) {
                                versions.add(version);
                            }

                        }


                    }
                }
            });

            // An empty result, or one with no three-part versions, goes straight to the full
            // dynamic update.
            if (versions.size() == 0) {
                startDynamicUpdate(cacheFile);
            } else {
                //先更新最低的线上版本，其余版本保存下来，重启后继续
                Observable.just(versions.pollFirst()).subscribeOn(SchedulerProvider.io())
                        .map(new MapFunction<String, String>() {
                                 @Override
                                 public String apply(String t) throws Exception {
                                     UpdateApi updateSettings = new UpdateApi();
                                     // Runs on the io scheduler, and the consumer below is only
                                     // reached after doUpdate returns without throwing.
                                     updateSettings.doUpdate(t);
                                    return t;
                                 }
                             })
                        .blockingSubscribe(new ConsumerCallback<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // pollFirst already removed the applied version, so only the
                                // remainder is stored: {"1.0.0","1.1.0","2.0.0"} applies "1.0.0"
                                // and saves {"1.1.0","2.0.0"}.
                                saveOnlineVersions(DynamicTestService.this , versions);
                                try {
                                    // A failure to create the marker is only reported; the restart
                                    // still happens.
                                    new File(cacheFile, "restart").createNewFile();
                                } catch (IOException e) {
                                    ErrorReporter.report(e);
                                }
                                UpdateSettingsActivity.restartProcess(false);
                            }
                        });
            }
        }else{
            // Read a second time, from the same preferences the first check used.
            String version = getOnlineVersion(this);
            if (!TextUtils.isEmpty(version)) {
                Observable.just(version)
                        .subscribeOn(SchedulerProvider.io())
                        .map(new MapFunction<String, String>() {

                            @Override
                            public String apply(String t) throws Exception {
                                UpdateApi updateSettings = new UpdateApi();
                                updateSettings.doUpdate(t);
                                return t;
                            }
                        })
                        .blockingSubscribe(new ConsumerCallback<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // Dropping the applied version lets the next run pick another.
                                // Once the set is empty, getOnlineVersion returns null and the
                                // next run queries the online list again.
                                removeOnlineVersion(DynamicTestService.this, s);
                                try {
                                    new File(cacheFile, "restart").createNewFile();
                                } catch (IOException e) {
                                    ErrorReporter.report(e);
                                }
                                UpdateSettingsActivity.restartProcess(false);
                            }
                        });
            }else{
                startDynamicUpdate(cacheFile);
            }
        }
    }

    /**
     * @return 已保存的线上版本中的第一个，没有时返回 null
     */
    private String getOnlineVersion(Context context) {
        // The saved set has no order, so the version returned is whichever element the set's
        // iteration yields first, not necessarily the lowest.
        SharedPreferences sp = context.getSharedPreferences("onlineVersions", Context.MODE_PRIVATE);
        Set<String> strings = sp.getStringSet("versions", new HashSet<String>());
        if (strings != null && strings.size() > 0) {
            return (String) strings.toArray()[0];
        } else {
            return null;
        }
    }

    private void removeOnlineVersion(Context context, String version) {
        SharedPreferences sp = context.getSharedPreferences("onlineVersions", Context.MODE_PRIVATE);
        // The set returned by getStringSet must not be modified in place, so it is copied before
        // removing the version.
        Set<String> strings = new HashSet<String>(sp.getStringSet("versions", new HashSet<String>()));
        strings.remove(version);
        saveOnlineVersions(context, strings);
    }

    private void saveOnlineVersions(Context context, Set<String> set) {
        // commit writes synchronously, so the set is on disk before restartProcess ends the
        // process; apply could lose it.
        context.getSharedPreferences("onlineVersions", Context.MODE_PRIVATE).edit().putStringSet("versions", set).commit();
    }

    private void startDynamicUpdate(final File cacheFile) {
        // This URL is shown in the start toast and passed to doUpdate.
        final String url = String.format("http://mtl.example/rpc/dynamicBundle/get_bdl_data_via_id_v_2_mudp.json?buildTaskId=%s&sourceVersion=%s", updateParams.buildId, AppVersionInfo.getVersionName());
        Observable.just(url)
                .doOnSubscribe(new ConsumerCallback<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The toast is skipped if the subscription was already disposed before
                        // this callback ran.
                        if (!disposable.isDisposed()) {
                            UpdateRuntime.toast("开始动态更新，" + url);
                        }
                    }
                })
                .subscribeOn(BackgroundSchedulers.get())
                .observeOn(SchedulerProvider.io())
                .map(new MapFunction<String, JSONObject>() {
                    @Override
                    public JSONObject apply(String url) throws Exception {
                        // The query result only decides the outcome of STEP0 and STEP1. The update
                        // itself is driven by doUpdate in the next map.
                        JSONObject info = new MtopUpdateQuery
                                (UpdateRuntime.getContext(), "6000000@taobao_android_6.0.0",
                                                "taobao4android",
                                                false)
                                .queryUpdateInfo();

                        if (info != null) {
                            BundleUpdateStep.STEP0.success(true);
                            BundleUpdateStep.STEP0.setMsg("Mtop更新接口检查成功");
                        } else {
                            BundleUpdateStep.STEP0.success(false);
                            BundleUpdateStep.STEP0.setMsg("Mtop更新接口检查失败");
                        }
                        // Copies each state the manager reports into the matching
                        // BundleUpdateStep, and records the final result in STEP7. Those values
                        // are what get written to the result file below. A new listener is
                        // registered on every call.
                        BundleUpdateManager.registUpdateLister(new BundleUpdateManager.BundleUpdateListener() {
                            @Override
                            public void onStateUpdated(BundleUpdateStep step, boolean result, String msg) {
                                step.setMsg(msg);
                                step.success(result);
                            }

                            @Override
                            public void onUpdateFinish(Boolean result) {
                                BundleUpdateStep.STEP7.success(result);
                                BundleUpdateStep.STEP7.setMsg("");

                            }
                        });

                        // Sent through the manager so the listener just registered records STEP1
                        // along with its message.
                        BundleUpdateManager.notifyUpdateState(BundleUpdateStep.STEP1, info != null, info != null ? "接口请求成功" : "接口请求失败");
                        return info != null ? info : new JSONObject(); // RxJava 2 takes no null: a failed check goes on with an empty answer
                    }
                })

                .map(new MapFunction<JSONObject, String>() {

                    @Override
                    public String apply(JSONObject t) throws Exception {
                        UpdateApi settings = new UpdateApi();
                        // Applies the update from the URL. The query answer passed in as t is not
                        // consulted.
                        settings.doUpdate(url);
                        return url;
                    }

                })
                .blockingSubscribe(new ConsumerCallback<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // restartProcess is inside the try, so if writing the result file throws,
                        // the error is reported and the process is not restarted.
                        try {
                            //把各步骤结果写入临时文件，重启后读取
                            FileUtils.writeFile(JSON.toJSONString(BundleUpdateStep.values()), new
                                    File(cacheFile, "dynamic_result_temp.txt"));
                            UpdateSettingsActivity.restartProcess(false);
                        } catch (Exception e) {
                            ErrorReporter.report(e);
                        }
                    }
                });
    }
}
