/*
 * Holds the single link to the native database engine: the private constructor asks the native
 * side for an engine handle once, and every later call passes that handle first, followed by the
 * database name or cursor handle. Database and the cursor reach the engine only through the
 * protected wrappers here, which share names with the private static natives. The wrappers for
 * cursor close, cursor count and query catch any Throwable, log it and fall back to a default; the
 * rest let native errors reach the caller.
 */
package org.tensorflow.contrib.tmall.sqlite;

import com.taobao.mrt.utils.LogUtil;

public class DbManager {
    /**
     * Set once in the constructor; every wrapper passes it as the first native argument.
     */
    private long nativeHandle = 0;
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DbManager sInstance = null;

    private DbManager() {
        nativeHandle = nativeGetNativeHandle();
    }

    /**
     * The outer check avoids locking once created; the inner one, under the class lock, stops two
     * threads that both saw null from each requesting an engine handle.
     */
    public static DbManager getInstance() {
        if (sInstance == null) {
            synchronized (DbManager.class) {
                if (sInstance == null) {
                    sInstance = new DbManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * Each native takes the engine handle first; the protected wrapper of the same name supplies
     * it, and Java picks the overload by that extra argument.
     */
    private static native void nativeBeginTransaction(long nativeEngine, String dbName);

    private static native void nativeCursorClose(long nativeEngine, long cursorHandle);

    private static native int nativeCursorGetColumnCount(long nativeEngine, long cursorHandle);

    private static native int nativeCursorGetColumnIndex(long nativeEngine, long cursorHandle, String colName);

    private static native int nativeCursorGetCount(long nativeEngine, long cursorHandle);

    private static native float nativeCursorGetFloat(long nativeEngine, long cursorHandle, int colunmIndex);

    private static native int nativeCursorGetInt(long nativeEngine, long cursorHandle, int colunmIndex);

    private static native long nativeCursorGetLong(long nativeEngine, long cursorHandle, int colunmIndex);

    private static native String nativeCursorGetString(long nativeEngine, long cursorHandle, int colunmIndex);

    private static native boolean nativeCursorMoveToNext(long nativeEngine, long cursorHandle);

    private static native int nativeDelete(long nativeEngine, String dbName, String table, String[] whereArgs);

    private static native void nativeEndTransaction(long nativeEngine, String dbName);

    private static native boolean nativeExecSQL(long nativeEngine, String dbName, String sql, String[] bindArgs);

    private static native long nativeGetNativeHandle();

    private static native int nativeInsert(long nativeEngine, String dbName, String table, String[] values);

    private static native long nativeQuery(long nativeEngine, String dbName, String sql, String[] selectionArgs);

    private static native void nativeSetBasePath(long nativeEngine, String basePath);

    private static native void nativeSetTransactionSuccessful(long nativeEngine, String dbName);

    private static native int nativeUpdate(long nativeEngine, String dbName, String table, String[] values);

    /**
     * getInstance() yields this same object, since the constructor is only called from there.
     */
    protected void nativeBeginTransaction(String dbName) {
        getInstance().nativeBeginTransaction(nativeHandle, dbName);
    }

    /**
     * Close failures are logged and swallowed, so callers need not handle them.
     */
    protected void nativeCursorClose(long cursorHandle) {
        try {
            nativeCursorClose(nativeHandle, cursorHandle);
        } catch (Throwable e) {
            LogUtil.u("DbManager", "nativeCursorClose", e);
        }
    }

    protected int nativeCursorGetColumnCount(long cursorHandle) {
        return nativeCursorGetColumnCount(nativeHandle, cursorHandle);
    }

    protected int nativeCursorGetColumnIndex(long cursorHandle, String colName) {
        return nativeCursorGetColumnIndex(nativeHandle, cursorHandle, colName);
    }

    /**
     * A native failure reads as 0 rows, indistinguishable from an empty result.
     */
    protected int nativeCursorGetCount(long cursorHandle) {
        try {
            return nativeCursorGetCount(nativeHandle, cursorHandle);
        } catch (Throwable e) {
            LogUtil.u("DbManager", "nativeCursorGetCount", e);
            return 0;
        }
    }

    protected float nativeCursorGetFloat(long cursorHandle, int colunmIndex) {
        return nativeCursorGetFloat(nativeHandle, cursorHandle, colunmIndex);
    }

    protected int nativeCursorGetInt(long cursorHandle, int colunmIndex) {
        return nativeCursorGetInt(nativeHandle, cursorHandle, colunmIndex);
    }

    protected long nativeCursorGetLong(long cursorHandle, int colunmIndex) {
        return nativeCursorGetLong(nativeHandle, cursorHandle, colunmIndex);
    }

    protected String nativeCursorGetString(long cursorHandle, int colunmIndex) {
        return nativeCursorGetString(nativeHandle, cursorHandle, colunmIndex);
    }

    /**
     * Unlike count and close, native errors here reach the caller.
     */
    protected boolean nativeCursorMoveToNext(long cursorHandle) {
        return nativeCursorMoveToNext(nativeHandle, cursorHandle);
    }

    protected int nativeDelete(String dbName, String table, String[] whereArgs) {
        return nativeDelete(nativeHandle, dbName, table, whereArgs);
    }

    protected void nativeEndTransaction(String dbName) {
        getInstance().nativeEndTransaction(nativeHandle, dbName);
    }

    protected boolean nativeExecSQL(String dbName, String sql, String[] bindArgs) {
        return nativeExecSQL(nativeHandle, dbName, sql, bindArgs);
    }

    protected int nativeInsert(String dbName, String table, String[] values) {
        return nativeInsert(nativeHandle, dbName, table, values);
    }

    /**
     * Returns 0 if the native query throws; Database wraps that in a cursor like any other handle.
     */
    protected long nativeQuery(String dbName, String sql, String[] selectionArgs) {
        try {
            return nativeQuery(nativeHandle, dbName, sql, selectionArgs);
        } catch (Throwable e) {
            LogUtil.u("DbManager", "nativeQuery", e);
            return 0;
        }
    }

    protected void nativeSetTransactionSuccessful(String dbName) {
        getInstance().nativeSetTransactionSuccessful(nativeHandle, dbName);
    }

    protected int nativeUpdate(String dbName, String table, String[] values) {
        return nativeUpdate(nativeHandle, dbName, table, values);
    }

    /**
     * Makes no native call; the engine first sees the name when an operation passes it.
     */
    public Database openOrCreateDatabase(String dbName) {
        return new Database(dbName);
    }

    public void setBasePath(String basePath) {
        nativeSetBasePath(nativeHandle, basePath);
    }
}
