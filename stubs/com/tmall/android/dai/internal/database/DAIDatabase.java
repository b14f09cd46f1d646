/** Stand-in for the on-device AI SDK's DAIDatabase: the SDK's one database file (dai.db in the app's databases), on Android's SQLite, with the user-track and data-channel cache tables. */
package com.tmall.android.dai.internal.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.datachannel.DataChannelCacheDao;
import com.tmall.android.dai.internal.usertrack.UserTrackDao;

import org.tensorflow.contrib.tmall.sqlite.Cursor;

public class DAIDatabase implements Database {
    public static final String DB_NAME = "dai.db";
    private static DAIDatabase instance;

    private final Context context;
    private final SQLiteOpenHelper helper;

    private DAIDatabase(Context context) {
        this.context = context;
        helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                try {
                    UserTrackDao.createTable(new SQLiteDatabase(db), true);
                    DataChannelCacheDao.createTable(new SQLiteDatabase(db), true);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DAIDatabase getInstance() {
        Context context = SdkContext.getInstance().getContext();
        if (instance == null || instance.context != context) {
            if (instance != null) {
                instance.helper.close();
            }
            instance = new DAIDatabase(context);
        }
        return instance;
    }

    private static String[] toStrings(Object[] args) {
        if (args == null) {
            return null;
        }
        String[] out = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            out[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        return out;
    }

    @Override
    public long insertWithOnConflict(String table, ContentValues values, int conflictAlgorithm) {
        return helper.getWritableDatabase().insertWithOnConflict(table, null, values, conflictAlgorithm);
    }

    @Override
    public Cursor query(String table, String where, String orderBy, int offset, int limit, Object[] args) {
        String limitText = limit > 0 ? offset + "," + limit : null;
        final android.database.Cursor c = helper.getReadableDatabase().query(table, null, where, toStrings(args),
                null, null, orderBy, limitText);
        return new Cursor() {
            @Override public void close() { c.close(); }
            @Override public int getColumnCount() { return c.getColumnCount(); }
            @Override public int getColumnIndex(String columnName) { return c.getColumnIndex(columnName); }
            @Override public int getCount() { return c.getCount(); }
            @Override public float getFloat(int index) { return c.getFloat(index); }
            @Override public int getInt(int index) { return c.getInt(index); }
            @Override public long getLong(int index) { return c.getLong(index); }
            @Override public String getString(int index) { return c.getString(index); }
            @Override public boolean moveToNext() { return c.moveToNext(); }
        };
    }

    @Override
    public int delete(String table, String where, Object[] args) {
        return helper.getWritableDatabase().delete(table, where, toStrings(args));
    }

    @Override
    public long count(String table) {
        return android.database.DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), table);
    }
}
