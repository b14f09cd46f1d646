/*
 * Process-wide entry point that stores collected records. insert and update wrap their arguments
 * in a WADataCollectorData. They choose a collector class registered for the type and subtype
 * pair, falling back to the generic raw-table collector, and run it. Every listener is then
 * notified, and a result map with success, id or row count, and an error code is returned.
 * Negative collector results are translated into numbered error codes and messages. init must
 * supply the Context before the first database access, because the shared database is opened with
 * it.
 */
package com.taobao.walle.datacollector;

import android.content.Context;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.walle.datacollector.collector.WADataCollectorBase;
import com.taobao.walle.datacollector.collector.WADataCollectorSqliteBase;
import com.taobao.walle.datacollector.collector.WADataCollectorSqliteCustomBase;
import com.taobao.walle.datacollector.collector.WADataCollectorSqliteUserBehaviorEdge;
import com.taobao.walle.datacollector.collector.WADataCollectorSqliteUserBehaviorNode;
import com.taobao.walle.datacollector.core.WADataCollectorData;
import com.taobao.walle.datacollector.core.WADataCollectorListener;
import com.tmall.android.dai.internal.database.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class WADataCollector {
    public static String TAG = "DataCollector";
    /**
     * Created lazily by the synchronized getInstance; the constructor is public, so other
     * instances can still exist.
     */
    private static WADataCollector instance;
    /**
     * Set only by the first init call; later calls keep the first Context. Read by getContext for
     * opening the database.
     */
    private static Context appContext;

    /**
     * anti init more than once
     */
    private static boolean initialized = false;

    /**
     * type → subtype → collector class, instantiated reflectively per call, so each registered
     * class needs a public no-argument constructor.
     */
    private HashMap<String, HashMap<String, Class>> collectorClasses = new HashMap<String, HashMap<String, Class>>();
    /**
     * Copy-on-write, so listeners added during a dispatch loop do not disturb it. Duplicates are
     * allowed and are each notified.
     */
    private CopyOnWriteArrayList<WADataCollectorListener> listeners = new CopyOnWriteArrayList<WADataCollectorListener>();

    public static synchronized WADataCollector getInstance() {
        if (instance == null) {
            instance = new WADataCollector();
        }

        return instance;
    }

    public static void init(Context context) {
        if (initialized) {
            return;
        }

        appContext = context;
        initialized = true;
    }

    public WADataCollector() {
        // userBehavior
        HashMap<String, Class> userBehaviorClasses = new HashMap<String, Class>();
        userBehaviorClasses.put("node", WADataCollectorSqliteUserBehaviorNode.class);
        userBehaviorClasses.put("edge", WADataCollectorSqliteUserBehaviorEdge.class);
        // These subtypes share one class that writes every map entry into a table named after the
        // type and subtype.
        userBehaviorClasses.put("pv_node", WADataCollectorSqliteCustomBase.class);
        userBehaviorClasses.put("expose_node", WADataCollectorSqliteCustomBase.class);
        userBehaviorClasses.put("tap_node", WADataCollectorSqliteCustomBase.class);
        userBehaviorClasses.put("scroll_node", WADataCollectorSqliteCustomBase.class);
        userBehaviorClasses.put("request_node", WADataCollectorSqliteCustomBase.class);
        userBehaviorClasses.put("new_edge", WADataCollectorSqliteCustomBase.class);
        collectorClasses.put("userBehavior", userBehaviorClasses);
    }

    public HashMap<String, Object> insert(String type, String subtype, String collectTime, Map<String, Object> data) {
        WADataCollectorData optionData = new WADataCollectorData();
        optionData.type = type;
        optionData.subtype = subtype;
        optionData.collectTime = collectTime;
        optionData.data = data;

        // Unregistered type/subtype pairs fall back to the raw-table collector.
        WADataCollectorBase optionCollector = new WADataCollectorSqliteBase();
        if (collectorClasses.get(type) != null && collectorClasses.get(type).get(subtype) != null) {
            Class cls = collectorClasses.get(type).get(subtype);
            try {
                optionCollector = (WADataCollectorBase) cls.newInstance();
            } catch (Exception e) {
                // 1010 means the registered class could not be instantiated; no listener is
                // notified.
                HashMap rt = new HashMap();
                rt.put("success", false);
                rt.put("error", e.getMessage());
                rt.put("err_code", 1010);
                return rt;
            }
        }
        optionCollector.data = optionData;

        long insertedId = -1L;
        try {
            insertedId = optionCollector.insert();
        } catch (Exception e) {
            // 1011 means the collector threw; a monitor counter tagged type.subtype is committed
            // and no listener is notified.
            HashMap rt = new HashMap();
            rt.put("success", false);
            rt.put("error", e.getMessage());
            rt.put("err_code", 1011);

            AppMonitor.Counter.commit(TAG, "commit fail exception", type + "." + subtype, 1.0);
            return rt;
        }

        // Non-positive ids are counted with the id appended, e.g. "userBehavior.node.-3".
        if (insertedId <= 0) {
            AppMonitor.Counter.commit(TAG, "commit fail", type + "." + subtype + "." + String.valueOf(insertedId), 1.0);
        }

        // distribute data to listeners
        for (WADataCollectorListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            listener.onDataCollected(optionData);
        }

        HashMap rt = new HashMap();
        // Ids below -1 are reported as -1. Success requires a positive id; e.g. -3 gives success
        // false, err_code 1013 and "db is null".
        rt.put("insertedId", insertedId < -1 ? -1L : insertedId);
        rt.put("success", (insertedId > 0 ? true : false));
        if (insertedId <= 0) {
            int errCode = toErrorCode(insertedId);
            String error = errorMessage(errCode);
            rt.put("err_code", errCode);
            rt.put("error", error);
        }
        return rt;
    }

    public Context getContext() {
        return appContext;
    }

    public SQLiteDatabase getDatabase() {
        return WADataCollectorSqliteBase.getDatabase();
    }

    /**
     * A null listener is rejected with err_code 1002; otherwise the listener is appended and
     * success is true.
     */
    public HashMap<String, Object> addListener(WADataCollectorListener listener) {
        HashMap<String, Object> rt = new HashMap();
        if (listener == null) {
            rt.put("success", false);
            rt.put("error", "listener is null");
            rt.put("err_code", 1002);
            return rt;
        }

        listeners.add(listener);
        rt.put("success", true);
        return rt;
    }

    public HashMap<String, Object> update(String type, String subtype, String collectTime, String whereClause, String[] args, Map<String, Object> data) {
        WADataCollectorData optionData = new WADataCollectorData();
        optionData.type = type;
        optionData.subtype = subtype;
        optionData.collectTime = collectTime;
        optionData.data = data;

        // Every registered class extends WADataCollectorSqliteBase, which the cast below relies
        // on.
        WADataCollectorBase optionCollector = new WADataCollectorSqliteBase();
        if (collectorClasses.get(type) != null && collectorClasses.get(type).get(subtype) != null) {
            Class cls = collectorClasses.get(type).get(subtype);
            try {
                optionCollector = (WADataCollectorBase) cls.newInstance();
            } catch (Exception e) {
                // Update failures use the 1020/1021 codes, paralleling 1010/1011 in insert.
                HashMap rt = new HashMap();
                rt.put("success", false);
                rt.put("error", e.getMessage());
                rt.put("err_code", 1020);
                return rt;
            }
        }
        optionCollector.data = optionData;

        int affectedRows = -1;
        try {
            affectedRows = ((WADataCollectorSqliteBase) optionCollector).update(whereClause, args);
        } catch (Exception e) {
            HashMap rt = new HashMap();
            rt.put("success", false);
            rt.put("error", e.getMessage());
            rt.put("err_code", 1021);

            AppMonitor.Counter.commit(TAG, "update fail exception", type + "." + subtype, 1.0);
            return rt;
        }

        if (affectedRows <= 0) {
            AppMonitor.Counter.commit(TAG, "update fail", type + "." + subtype + "." + String.valueOf(affectedRows), 1.0);
        }

        // distribute data to listeners
        for (WADataCollectorListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            listener.onDataCollected(optionData);
        }

        HashMap rt = new HashMap();
        // The row count is widened to long and clamped like insertedId. Zero rows gives success
        // false and err_code 1000.
        rt.put("affectedRows", affectedRows < -1 ? -1L : (long) affectedRows);
        rt.put("success", (affectedRows > 0 ? true : false));
        if (affectedRows <= 0) {
            int errCode = toErrorCode(affectedRows);
            String error = errorMessage(errCode);
            rt.put("err_code", errCode);
            rt.put("error", error);
        }
        return rt;
    }

    /**
     * Maps the collectors' negative results: -2 → 1012, -3 → 1013, -4 → 1014, -5 → 1015, -1 →
     * 1017. Any other value, including 0, gives 1000.
     */
    private int toErrorCode(long rt) {
        int e = (int) rt;
        switch (e) {
            case -5:
                return 1015;
            case -4:
                return 1014;
            case -3:
                return 1013;
            case -2:
                return 1012;
            case -1:
                return 1017;
        }

        return 1000;
    }

    /**
     * Codes without a case here, such as 1000, get "unknow error".
     */
    private String errorMessage(int errCode) {
        switch (errCode) {
            case 1012:
                return "data is null";
            case 1013:
                return "db is null";
            case 1014:
                return "whereclause is null";
            case 1015:
                return "args is null";
            case 1017:
                return "db operator exception";
        }

        return "unknow error";
    }
}
