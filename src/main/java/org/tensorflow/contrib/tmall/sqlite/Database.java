/*
 * Wraps one named database inside a native engine: each operation checks the name, converts its
 * arguments to strings and forwards both to the DbManager singleton. Insert, update, delete and
 * execSQL results feed success and error counts sent through Analytics; transactions and queries
 * are forwarded uncounted.
 */
package org.tensorflow.contrib.tmall.sqlite;

import android.text.TextUtils;
import android.util.Log;

import com.tmall.android.dai.internal.util.Analytics;

public class Database {
    public static final String TAG = "EdgeCompute";
    private static final String APP_MONITOR_POINT_ERROR = "dai_db_error_count";
    private static final String APP_MONITOR_POINT_SUCCESS = "dai_db_success_count";
    /**
     * Static, so successes from every Database instance share one counter.
     */
    private static int successCount = 0;
    /**
     * A null or empty name makes each operation log and return its failure value without touching
     * the native engine.
     */
    private String mDbName = null;

    public Database(String dbName) {
        this.mDbName = dbName;
    }

    /**
     * Returns null for a null or empty array; a null element becomes the text NULL, and types
     * other than int, short, long, float and String fall back to toString with a warning. Example:
     * {3, 1.5f, "x", null} gives {"3", "1.5", "x", "NULL"}.
     */
    private String[] argsToStringArray(Object[] args) {
        String[] strVals = null;
        if (args != null && args.length > 0) {
            strVals = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                Object v = args[i];
                if (v == null) {
                    strVals[i] = "NULL";
                } else if (v instanceof Integer || v instanceof Short || v instanceof Long) {
                    strVals[i] = String.valueOf(v);
                } else if (v instanceof Float) {
                    strVals[i] = String.valueOf(v);
                } else if (v instanceof String) {
                    strVals[i] = (String) v;
                } else {
                    Log.w(TAG, "not support type. value + " + v);
                    strVals[i] = v.toString();
                }
            }
        }
        return strVals;
    }

    private void errorCountMonitor() {
        Analytics.b(APP_MONITOR_POINT_ERROR, null, 1);
    }

    /**
     * Any negative native result counts as an error; zero or more counts as a success.
     */
    private void resultMoniter(int ret) {
        if (ret < 0) {
            errorCountMonitor();
        } else {
            successCountMonitor();
        }
    }

    /**
     * Reports in batches of ten: after 25 successes two reports of 10 have gone out and the
     * counter holds 5.
     */
    private void successCountMonitor() {
        successCount++;
        if (successCount == 10) {
            Analytics.b(APP_MONITOR_POINT_SUCCESS, null, 10);
            successCount = 0;
        }
    }

    public void beginTransaction() {
        if (!TextUtils.isEmpty(mDbName)) {
            DbManager.getInstance().nativeBeginTransaction(mDbName);
        }
    }

    /**
     * Only logs when the name is already empty; it neither clears the name nor calls the engine.
     */
    public void close() {
        if (TextUtils.isEmpty(mDbName)) {
            Log.w(TAG, "Database had been closed");
        }
    }

    public int delete(String table, Object[] whereArgs) {
        if (TextUtils.isEmpty(mDbName)) {
            Log.w(TAG, "Database nativeHandle is 0");
            return -1;
        }
        int ret = DbManager.getInstance().nativeDelete(mDbName, table, argsToStringArray(whereArgs));
        resultMoniter(ret);
        return ret;
    }

    public void endTransaction() {
        if (!TextUtils.isEmpty(mDbName)) {
            DbManager.getInstance().nativeEndTransaction(mDbName);
        }
    }

    public boolean execSQL(String sql, Object[] bindArgs) {
        if (TextUtils.isEmpty(mDbName)) {
            Log.w(TAG, "Database nativeHandle is 0");
            return false;
        }
        // Success here is the native boolean, not a non-negative count.
        boolean ret = DbManager.getInstance().nativeExecSQL(mDbName, sql, argsToStringArray(bindArgs));
        if (ret) {
            successCountMonitor();
        } else {
            errorCountMonitor();
        }
        return ret;
    }

    public int insert(String table, Object[] values) {
        if (TextUtils.isEmpty(mDbName)) {
            Log.w(TAG, "Database nativeHandle is 0");
            return -1;
        }
        int ret = DbManager.getInstance().nativeInsert(mDbName, table, argsToStringArray(values));
        resultMoniter(ret);
        return ret;
    }

    public Cursor query(String sql, Object[] selectionArgs) {
        if (TextUtils.isEmpty(mDbName)) {
            Log.w(TAG, "Database nativeHandle is 0");
            // A cursor over handle 0 stands for failure, matching what DbManager returns when the
            // native query throws; queries are not counted.
            return new CursorImpl(0);
        }
        long cursorHandle = DbManager.getInstance().nativeQuery(mDbName, sql, argsToStringArray(selectionArgs));
        return new CursorImpl(cursorHandle);
    }

    public void setTransactionSuccessful() {
        if (!TextUtils.isEmpty(mDbName)) {
            DbManager.getInstance().nativeSetTransactionSuccessful(mDbName);
        }
    }

    public int update(String table, Object[] values) {
        if (TextUtils.isEmpty(mDbName)) {
            Log.w(TAG, "Database nativeHandle is 0");
            return -1;
        }
        int ret = DbManager.getInstance().nativeUpdate(mDbName, table, argsToStringArray(values));
        resultMoniter(ret);
        return ret;
    }
}
