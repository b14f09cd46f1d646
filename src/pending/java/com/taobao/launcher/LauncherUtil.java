/*
 * Supports a staged startup launcher: it decides whether a configured task may run in the current
 * process, builds the shared parameter map handed to tasks, and offers one dispatch method,
 * multifunction, that logs, records debug timings, prints timing statistics and parses a launcher
 * configuration JSON from external storage. getParamsMap fills the static PARAMS map on the first
 * call that finds it empty and returns that same map afterwards. Every parameter it adds goes
 * through addParam, which in debug builds reports its cost back to multifunction. Timings pile up
 * in sExecuteRecordMap, keyed by process and then category, until a statistics call logs and
 * clears them. Apart from error logging, multifunction does nothing unless DEBUG is set.
 */
package com.taobao.launcher;

import android.os.Environment;
import android.support.annotation.NonNull;
import android.taobao.mulitenv.EnvironmentSwitcher;
import android.text.TextUtils;
import android.util.Log;

import com.ta.utdid2.device.UTDevice;
import com.taobao.android.utils.Debuggable;
import com.taobao.ihomed.R;
import com.taobao.login4android.api.Login;
import com.taobao.tao.Globals;
import com.taobao.tao.TaoPackageInfo;
import com.taobao.tao.TaobaoApplication;
import com.taobao.tao.util.BuiltConfig;
import com.taobao.tao.util.Constants;
import com.taobao.tao.util.GetAppKeyFromSecurity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LauncherUtil {

    public static final String TAG = "LauncherUtil";
    public static final String SEPERATE = "******************************************";
    /**
     * Read once when the class loads; it gates the timing in getParamsMap and addParam and every
     * multifunction mode except error logging.
     */
    public static final boolean DEBUG = Debuggable.isDebug();

    public static final String LOG_CATEGORY = "关键时间点";
    public static final String LOG_THREAD = "子线程任务列表";
    public static final String LOG_NOT_SUPPORT_PROCESS = "不支持当前进程的任务列表";
    public static final String LOG_MAIN = "主线程任务列表";

    public static final String PREFIX_DEBUG = "debug:";

    public static final String PREFIX_SUPPRESS = "suppress:";

    public static final String LAUNCHER_TYPE_TOP = "top";
    public static final String LAUNCHER_TYPE_FLOW = "flow";
    /**
     * Holds the same value as LAUNCHER_TYPE_SYNCHRONOUS, so a type string of "sync" matches both
     * constants.
     */
    public static final String LAUNCHER_TYPE_DEFAULT = "sync";
    public static final String LAUNCHER_TYPE_SYNCHRONOUS = "sync";
    public static final String LAUNCHER_TYPE_ASYNCHRONOUS = "async";
    public static final String LAUNCHER_TYPE_SYNC_BUNDLE = "bundle_sync";
    public static final String LAUNCHER_TYPE_ASYNC_BUNDLE = "bundle_async";
    public static final String LAUNCHER_TYPE_BROADCAST = "broadcast";

    public static final String COLON = ":";
    public static final String METHOD_REFLECT_INIT = "init";
    public static final String CONFIG_FILE_NAME = "launcherConfig-1.0.0.json";

    public static final String TAG_DATABOARD = "Databoard";
    public static final String TAG_INIT_TAB = "InitTabView";
    public static final String TAG_TOP_BARRIER = "AttachBarrier";
    public static final String TAG_DEBUG_SETTING = "InstallBundleDebugSetting";
    public static final String TAG_INIT_ENV = "InitEnv";
    public static final String TAG_INIT_SCRIPT = "InitScriptmanager";
    public static final String TAG_INIT_SAFEMODE = "InitSafeMode";
    public static final String TAG_LOGIN_PARAM = "InitLoginParam";
    public static final String TAG_WELCOME_PRELOAD = "WelcomePreload";

    /**
     * Consecutive integer codes from 0 to 15, one for each startup or tab-switch moment named in
     * its trailing comment.
     */
    public static final int TIME_POINT_APPLICATION_BEFORE_ATTACH = 0;//Application onBaseContextAttached前
    public static final int TIME_POINT_APPLICATION_AFTER_ATTACH = 1;//Application onBaseContextAttached后
    public static final int TIME_POINT_FIRST_ACTIVITY_CREATED = 2;//第一个Activity onCreate前
    public static final int TIME_POINT_ACCURATE_BOOT_FINISHED = 3;//精准阶段启动结束
    public static final int TIME_POINT_BOOT_FINISHED = 4;//启动结束
    public static final int TIME_POINT_AFTER_FIRST_LOGIN = 5;//首次登陆后状态获得
    public static final int TIME_POINT_AFTER_LOGIN = 6;//登陆后状态更新
    public static final int TIME_POINT_AFTER_LOGOUT = 7;//登出后状态更新
    public static final int TIME_POINT_CROSS_ACTIVITY_CREATED = 8;//跨Activity Tab切换onCreate
    public static final int TIME_POINT_CROSS_ACTIVITY_STARTED = 9;//跨Activity Tab切换onStart
    public static final int TIME_POINT_CROSS_ACTIVITY_STOPPED = 10;//跨Activity Tab切换onStop
    public static final int TIME_POINT_CROSS_ACTIVITY_DESTORYED = 11;//跨Activity Tab切换onDestroyed
    public static final int TIME_POINT_BARRIER_KNOCK = 12;//TopBarrier结束
    public static final int TIME_POINT_DELAY_INIT_FIRST_DURATION = 13;//延迟启动第一个时间窗口
    public static final int TIME_POINT_DELAY_INIT_SECOND_DURATION = 14;//延迟启动第二个时间窗口
    public static final int TIME_POINT_DELAY_INIT_LAST_DURATION = 15;//延迟启动最后一个时间窗口

    /**
     * Shared by every caller: getParamsMap returns this instance itself rather than a copy, so a
     * value put here is seen by all later tasks.
     */
    private static final HashMap<String, Object> PARAMS = new HashMap(25);
    /**
     * Returned to every task in INNER_LAUNCHER; since it is one shared instance, an entry added by
     * one such task would be visible to the others.
     */
    private static final HashMap<String, Object> PARAMS_EMPTY = new HashMap();

    /**
     * Selectors for the invokeType argument of multifunction; when DEBUG is false only
     * METHOD_TYPE_LOG_ERROR has any effect.
     */
    public static final int METHOD_TYPE_LOG = 1;
    public static final int METHOD_TYPE_LOG_ERROR = 2;
    public static final int METHOD_TYPE_STATISTICS = 3;//统计后清空
    public static final int METHOD_TYPE_RECORD = 4;//保留记录，不清空
    public static final int METHOD_TYPE_RECORD_BY_TIME = 5;//保留记录，不清空，按时间
    public static final int METHOD_TYPE_JSON_TO_OBJECT = 6;
    public static final int METHOD_TYPE_EXPLAING_FLOW = 7;
    /**
     * Layout is process, then category, then a map from elapsed time to "thread:name". The time is
     * the key, so two records with the same time in the same category keep only the later name. It
     * is created lazily inside sLogLock.
     */
    public static Map<String, Map<String, Map<Float, String>>> sExecuteRecordMap;

    /**
     * Tags of tasks that receive PARAMS_EMPTY instead of the full parameter map; lookup is by
     * LauncherItem.tag, not by name.
     */
    private static final Set<String> INNER_LAUNCHER = new HashSet<>(48);
    /**
     * A zero-length array used only as a monitor, so the two record modes never update
     * sExecuteRecordMap at the same time.
     */
    private static final byte[] sLogLock = new byte[0];
    /**
     * Reverses the natural Float order, so each category's TreeMap lists the largest times first
     * when statistics are printed.
     */
    private static Comparator sComparator = new Comparator<Float>() {
        @Override
        public int compare(Float o1, Float o2) {
            return o2.compareTo(o1);
        }
    };

    static {
        INNER_LAUNCHER.add("InitLaunchTrace");
        INNER_LAUNCHER.add("InitPreEnv");
        INNER_LAUNCHER.add("InitHResource");
        INNER_LAUNCHER.add("InitTaoInfo");
        INNER_LAUNCHER.add("InitSafeMode");
        INNER_LAUNCHER.add("killNonSafeModeProcesses");

        INNER_LAUNCHER.add("AtlasLogAndMonitor");
        INNER_LAUNCHER.add("TaobaoApm");
        INNER_LAUNCHER.add("InitSecurityManager");
        INNER_LAUNCHER.add("InitProcessInfos");
        INNER_LAUNCHER.add("LaunchdogAlarm");
        INNER_LAUNCHER.add("InitEnv");
        INNER_LAUNCHER.add("InitModularFramework");
        INNER_LAUNCHER.add("TbDownloader");
        INNER_LAUNCHER.add("InitDeviceID");
        INNER_LAUNCHER.add("InitRuntimeUtils");
        INNER_LAUNCHER.add("InitSilence");
        INNER_LAUNCHER.add("InitLifeCycle");
        INNER_LAUNCHER.add("InitClipWatcher");
        INNER_LAUNCHER.add("InstallBundleDebugSetting");
        INNER_LAUNCHER.add("InstallBundleChannel");
        INNER_LAUNCHER.add("InitConfigCenterLifecycle");
        INNER_LAUNCHER.add("InitScreenConfig");
        INNER_LAUNCHER.add("InitShortUrlParserManager");
        INNER_LAUNCHER.add("NavSharePreProcess");
        INNER_LAUNCHER.add("ShopRuleInit");
        INNER_LAUNCHER.add("ClipUrlWatcherLifeCycle");
        INNER_LAUNCHER.add("RangerInitializer");
        INNER_LAUNCHER.add("InitWindVane2");
        INNER_LAUNCHER.add("AdjustMonitorNotify");
        INNER_LAUNCHER.add("Dex2OatServiceBootCompleted");
        INNER_LAUNCHER.add("BoradcastWangXin");
        INNER_LAUNCHER.add("BoradcastAllSpark");
        INNER_LAUNCHER.add("AliHealth");
        INNER_LAUNCHER.add("InitTimeStampManager");
        INNER_LAUNCHER.add("InitScriptmanager");

        //Top Barrier
        INNER_LAUNCHER.add("AttachBarrier");

        INNER_LAUNCHER.add("WelcomePreload");
    }

    /**
     * A task with no process list runs everywhere. Otherwise the requested process must equal one
     * entry exactly; for example "a" against {"a","b"} gives true, "c" gives false, and "a"
     * against an empty array gives true. A null or empty requested name throws rather than
     * returning false.
     */
    public static boolean isProcessSupport(String requestedProcess, String[] processes) {
        if (requestedProcess == null || requestedProcess.length() == 0) {
            throw  new RuntimeException("can not get currentProcess");
        }

        if (processes == null || processes.length == 0) {
            return true;
        } else {
            // The one-element branch gives the same answer as the loop; it only skips building an
            // iterator.
            if (1 == processes.length) {
                return requestedProcess.equals(processes[0]);
            } else {
                for (String temp : processes) {
                    if (requestedProcess.equals(temp)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns either a fresh one-entry map (InitSafeMode), the shared empty map (inner tasks) or
     * the shared PARAMS map, building PARAMS on the first call that finds it empty.
     */
    public static HashMap<String, Object> getParamsMap(LauncherConfig.LauncherItem launcherItem) {
        if (DEBUG) {
            Log.e(TAG, "getParamsMap begin");
        }

        // Must stay before the INNER_LAUNCHER check: InitSafeMode is also in that set, and
        // reversing the order would hand it an empty map with no appVersion.
        if ("InitSafeMode".equals(launcherItem.tag)) {
            HashMap params = new HashMap(1);
            params.put("appVersion", TaobaoApplication.getAppVersion());
            return params;
        }

        if (INNER_LAUNCHER.contains(launcherItem.tag)) {
            return PARAMS_EMPTY;
        }

        // A non-empty PARAMS means the full set was already built, so later callers reuse it
        // without recomputing device or environment values.
        if (PARAMS.size() != 0) {
            if ("InitLoginParam".equals(launcherItem.tag)) {
                // The presence of userId shows that a login refresh has already run, so
                // dailyAppkey is fetched only on the first InitLoginParam call, while session, sid
                // and userId are overwritten on every such call.
                boolean isLoginParameterized = PARAMS.containsKey("userId");
                synchronized (PARAMS) {
                    if (!isLoginParameterized) {
                        addParam(PARAMS, launcherItem, "dailyAppkey", GetAppKeyFromSecurity.getAppKey(2), "getParams:dailyKey");
                    }
                    addParam(PARAMS, launcherItem, "checkSessionInvalid", Login.checkSessionValid(), "getParams:checkSession");
                    addParam(PARAMS, launcherItem, "sid", Login.getSid(), "getParams:sid");
                    addParam(PARAMS, launcherItem, "userId", Login.getUserId(), "getParams:userId");
                }
            }
            return PARAMS;
        } else {
            // First build: values are gathered in a local map and copied into PARAMS in one putAll
            // under its lock, so the shared map is touched only once here.
            long beg = 0;

            HashMap params = new HashMap(20);

            if (DEBUG) {
                beg = System.nanoTime();
            }

            addParam(params, launcherItem, "isDebuggable", Debuggable.isDebug(), "getParams:isDebuggable");
            addParam(params, launcherItem, "speedFlag", LauncherRuntime.getSpeedFlag(), "getParams:getSpeedFlag");
            addParam(params, launcherItem, "outline", LauncherRuntime.getOutline(), "getParams:outline");
            addParam(params, launcherItem, "process", TaobaoApplication.getProcessName(TaobaoApplication.sApplication), "getParams:process");
            addParam(params, launcherItem, "ttid", TaobaoApplication.getTTID(), "getParams:ttid");
            addParam(params, launcherItem, "appVersion", TaobaoApplication.getAppVersion(), "getParams:version");
            addParam(params, launcherItem, "packageTag", TaoPackageInfo.getPackageTag(), "getParams:packageTag");
            addParam(params, launcherItem, "deviceId", UTDevice.getUtdid(TaobaoApplication.sApplication), "getParams:deviceId");

            addParam(params, launcherItem, "envIndex", EnvironmentSwitcher.getCurrentEnvIndex(), "getParams:envIndex");
            addParam(params, launcherItem, "projectId", EnvironmentSwitcher.getProjectId(), "getParams:projectId");
            addParam(params, launcherItem, "onlineAppKey", GetAppKeyFromSecurity.getAppKey(0), "getParams:onlineKey");
            addParam(params, launcherItem, "preAppKey", GetAppKeyFromSecurity.getAppKey(1), "getParams:preKey");
            addParam(params, launcherItem, "constantAppkey", Constants.appkey, "getParams:constantKey");

            addParam(params, launcherItem, "isUserTracklogEnable", BuiltConfig.getBoolean(R.string.userTrackLogEnable), "getParams:userTrack");
            addParam(params, launcherItem, "isMiniPackage", Globals.isMiniPackage(), "getParams:miniPackage");
            // Always true; the value is not derived from anything at runtime.
            addParam(params, launcherItem, "hasAtlas", true, "getParams:hasAtlas");
            addParam(params, launcherItem, "packageName", TaobaoApplication.sPackageName, "getParams:packageName");

            // Records the total nanoseconds spent building the map under "getParamsMap(<item
            // name>)"; addParam has already recorded each entry's own cost.
            if (DEBUG) {
                long end = System.nanoTime();
                LauncherUtil.multifunction(LauncherUtil.METHOD_TYPE_RECORD_BY_TIME, android.os.Process.myPid(), Thread.currentThread().getName(), LOG_CATEGORY, "getParamsMap(" + launcherItem.name + ")", end - beg);
            }

            synchronized (PARAMS) {
                PARAMS.putAll(params);
            }
            if (DEBUG) {
                Log.e(TAG, "getParamsMap end");
            }
            return PARAMS;
        }
    }

    /**
     * Puts one entry and, in debug builds, records the time the put took under the label log + "("
     * + item name + ")". The nanosecond difference goes through METHOD_TYPE_RECORD_BY_TIME, which
     * stores it in milliseconds.
     */
    private static void addParam(HashMap<String, Object> params, @NonNull LauncherConfig.LauncherItem launcherItem, String key, Object value, String log) {
        long beg = 0;
        long end;
        if (DEBUG) {
            beg = System.nanoTime();
        }
        params.put(key, value);
        if (DEBUG) {
            end = System.nanoTime();
            LauncherUtil.multifunction(LauncherUtil.METHOD_TYPE_RECORD_BY_TIME, android.os.Process.myPid(), Thread.currentThread().getName(), LOG_CATEGORY, log + "(" + launcherItem.name + ")", end - beg);
        }
    }

    /**
     * Logging, timing records, statistics output and launcher config parsing, selected by invokeType.
     */
    public static Object multifunction(int invokeType, Object... params) {

        // Error logging ignores DEBUG; only params[0] is used, turned into text with
        // String.valueOf, so a null message logs as "null".
        if (invokeType == METHOD_TYPE_LOG_ERROR) {
            //not check debug
            Log.e(TAG, String.valueOf(params[0]));
            return null;
        } else if (!DEBUG) {
            return null;
        }

        switch (invokeType) {
            // params[0] is a format string and the rest are its arguments; for example (LOG, "%s
            // took %d", "x", 5) logs "x took 5".
            case METHOD_TYPE_LOG:
                Object[] formatArgs = new Object[params.length - 1];
                System.arraycopy(params, 1, formatArgs, 0, params.length - 1);
                Log.e(TAG, String.format(String.valueOf(params[0]), formatArgs));
                break;
            // Expects params in the order process, thread, category, name, time. The time must
            // print as an integer, because it goes through Long.parseLong; it is stored unscaled
            // as a float key.
            case METHOD_TYPE_RECORD:
                synchronized (sLogLock) {
                    String process = String.valueOf(params[0]);
                    String thread = String.valueOf(params[1]);
                    String category = String.valueOf(params[2]);
                    String name = String.valueOf(params[3]);
                    long time = Long.parseLong(String.valueOf(params[4]));

                    if (sExecuteRecordMap == null) {
                        sExecuteRecordMap = new HashMap();
                    }

                    if (sExecuteRecordMap.get(process) == null) {
                        sExecuteRecordMap.put(process, new HashMap());
                    }

                    if (sExecuteRecordMap.get(process).get(category) == null) {
                        sExecuteRecordMap.get(process).put(category, new TreeMap(sComparator));
                    }

                    sExecuteRecordMap.get(process).get(category).put(time * 1.0f, String.format("%s:%s", thread, name));
                }

                break;
            // Same layout as METHOD_TYPE_RECORD, but the time is taken as nanoseconds and stored
            // in milliseconds; 2_500_000 becomes 2.5f.
            case METHOD_TYPE_RECORD_BY_TIME:
                synchronized (sLogLock) {
                    String process = String.valueOf(params[0]);
                    String thread = String.valueOf(params[1]);
                    String category = String.valueOf(params[2]);
                    String name = String.valueOf(params[3]);
                    long time = Long.parseLong(String.valueOf(params[4]));

                    if (sExecuteRecordMap == null) {
                        sExecuteRecordMap = new HashMap();
                    }

                    if (sExecuteRecordMap.get(process) == null) {
                        sExecuteRecordMap.put(process, new HashMap());
                    }

                    if (sExecuteRecordMap.get(process).get(category) == null) {
                        sExecuteRecordMap.get(process).put(category, new TreeMap(sComparator));
                    }

                    sExecuteRecordMap.get(process).get(category).put(time / 1000_000f, String.format("%s:%s", thread, name));
                }

                break;
            // For each process, walks every category (the loop variable is named thread but holds
            // category keys) and logs each entry largest time first. It then logs the category's
            // total, count and mean and empties the whole record map, so the next call reports
            // only newer records.
            case METHOD_TYPE_STATISTICS:
                if (sExecuteRecordMap != null) {
                    for (String process : sExecuteRecordMap.keySet()) {
                        Log.e(TAG, SEPERATE);
                        Log.e(TAG, "* statistics process: " + process);
                        Log.e(TAG, SEPERATE);
                        for (String thread : sExecuteRecordMap.get(process).keySet()) {
                            float sum = 0;
                            int count = 0;
                            Log.e(TAG, SEPERATE + "【" + thread + "】");
                            for (Float time : sExecuteRecordMap.get(process).get(thread).keySet()) {
                                Log.e(TAG, String.format("%-15s %s", time, sExecuteRecordMap.get(process).get(thread).get(time)));
                                count++;
                                sum += time;
                            }
                            // Example: entries 3.0 and 1.0 log "aver:4.0/2=2.0".
                            Log.e(TAG, SEPERATE + "【aver:" + sum + "/" + count + "=" + (sum / count) + "】");
                        }
                    }
                    sExecuteRecordMap.clear();
                }
                break;
            // params[0] is a path relative to external storage. The file is read line by line and
            // the lines are joined with no separators, which JSON parsing tolerates. An empty
            // result or a read failure returns null instead of a config.
            case METHOD_TYPE_JSON_TO_OBJECT:

                BufferedReader reader = null;
                String jsonResult = "";
                File dir = new File(Environment.getExternalStorageDirectory(), String.valueOf(params[0]));
                String outPurePath = "不适用";
                // outPurePath only feeds the permission hint logged when reading fails.
                if (dir.exists()) {
                    outPurePath = dir.getAbsolutePath();
                }

                try {
                    // 根据文件创建BufferedReader对象
                    reader = new BufferedReader(new FileReader(dir));
                    StringBuffer sb = new StringBuffer();
                    // 逐行读取，将每行内容添加到StringBuffer中
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }

                    jsonResult = sb.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "请确认是否开启读取SD卡的权限:" + outPurePath);
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (TextUtils.isEmpty(jsonResult)) {
                    Log.e("tag", "json read fail");
                    return null;
                }

                // Any parse failure is caught and the config is still returned; because list is
                // assigned after the loop, a failure leaves config.list unset.
                LauncherConfig config = new LauncherConfig();
                try {
                    JSONObject jsonObject = new JSONObject(jsonResult);
                    JSONArray jsonArray = jsonObject.optJSONArray("list");
                    LauncherConfig.LauncherItem[] itemArray = new LauncherConfig.LauncherItem[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject jsonItem = jsonArray.getJSONObject(i);
                        LauncherConfig.LauncherItem item = new LauncherConfig.LauncherItem();
                        // Top-level entries take only timeInPoint, name, type and children; tag,
                        // src, process and the other task fields come only from the nested parser.
                        item.timeInPoint = jsonItem.optInt("timeInPoint");
                        item.name = jsonItem.optString("name");
                        item.type = jsonItem.optString("type");

                        // Like the nested parser, this uses optJSONArray, so a top-level item
                        // without "list" keeps its list unset.
                        JSONArray jsonItemArray = jsonItem.optJSONArray("list");
                        if (jsonItemArray != null && jsonItemArray.length() > 0) {
                            item.list = (LauncherConfig.LauncherItem[]) multifunction(METHOD_TYPE_EXPLAING_FLOW, jsonItemArray);
                        }
                        itemArray[i] = item;
                    }
                    config.list = itemArray;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return config;
            // Turns a JSON array of task objects into a LauncherItem array of the same length,
            // recursing into each object's own "list". An element whose read throws JSONException
            // leaves a null slot, and the remaining elements are still parsed.
            case METHOD_TYPE_EXPLAING_FLOW:

                JSONArray jsonItemArray = (JSONArray) params[0];
                LauncherConfig.LauncherItem[] itemlist = new LauncherConfig.LauncherItem[jsonItemArray.length()];

                JSONObject jsonItem = null;
                LauncherConfig.LauncherItem item = null;
                for (int i = 0; i < jsonItemArray.length(); ++i) {
                    try {
                        jsonItem = (JSONObject) jsonItemArray.get(i);
                        item = new LauncherConfig.LauncherItem();
                        item.src = jsonItem.optString("src");
                        item.tag = jsonItem.optString("tag");
                        item.name = jsonItem.optString("name");
                        item.type = jsonItem.optString("type");
                        item.interval = jsonItem.optInt("interval");
                        item.spName = jsonItem.optString("spName");
                        item.spConditionKey = jsonItem.optString("spConditionKey");

                        // A missing or empty "process" array leaves item.process null, which
                        // isProcessSupport treats as "run in every process".
                        JSONArray processArray = jsonItem.optJSONArray("process");
                        if (processArray != null && processArray.length() > 0) {
                            item.process = new String[processArray.length()];
                            for (int p = 0; p < processArray.length(); ++p) {
                                item.process[p] = processArray.optString(p);
                            }
                        }

                        // Recursion depth follows the nesting of "list" arrays in the file; an
                        // empty child array leaves item.list unset rather than zero-length.
                        JSONArray jsonItemChildArray = jsonItem.optJSONArray("list");
                        if (jsonItemChildArray != null && jsonItemChildArray.length() > 0) {
                            item.list = (LauncherConfig.LauncherItem[]) multifunction(METHOD_TYPE_EXPLAING_FLOW, jsonItemChildArray);
                        }
                        itemlist[i] = item;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return itemlist;
        }
        // Reached by the log, record and statistics modes and by any unrecognised type when DEBUG
        // is on. They return an empty string, whereas error logging, the non-debug path and a
        // failed read return null.
        return "";
    }
}
