/*
 * Base for data collectors that serve a named value from the awareness content provider when a
 * fresh copy is stored, and otherwise hand the request to the subclass to produce it. setup stores
 * the context and then calls init, and it must run before fetchData, which reads mContext. Results
 * reach callers through OnDataFetchListener, either through the subclass hooks or directly when
 * the request is null.
 */
package com.tmall.awareness_sdk.rule;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tmall.awareness_sdk.database.DatabaseUtils;
import com.tmall.awareness_sdk.rule.datatype.CollectorInfo;
import com.tmall.awareness_sdk.utils.AwareLog;

/**
 * 数据采集需要使用的API
 */
@Keep
public abstract class AbsCollector {
    private final static String TAG = "AbsCollector";

    protected Context mContext;

    public void setup(Context context) {
        mContext = context;
        init();
    }

    public interface OnDataFetchListener {

        void onDataFetchSucceed(String keyword, Object data);

        void onDataFetchFailed(String error, int errorCode);
    }

    /**
     * 用于在完成setup方法后的初始化工作
     */
    public abstract void init();

    /**
     * 数据库中没有有效数据时触发，用于获取需要的数据
     * @param info 传递过来的CollectorInfo
     * @param listener fetch数据监听器
     */
    public abstract void onFetchData(CollectorInfo info, OnDataFetchListener listener);

    /**
     * 从ContentProvider读取到有效数据时，触发该方法
     * @param info 传递过来的CollectorInfo
     * @param value 数据库的数据
     * @param listener fetch数据监听器
     */
    public abstract void onFetchDataSucceed(CollectorInfo info, String value, OnDataFetchListener listener);

    public abstract long getDefaultPeriod();

    /**
     * Freshness is measured in milliseconds: with getDefaultPeriod() of 60000, a row modified
     * 30000 ms ago is reused, while one modified 90000 ms ago, or one with an empty value, falls
     * through to onFetchData.
     */
    public void fetchData(@Nullable final CollectorInfo info, @Nullable final OnDataFetchListener listener) {
        // A null request fails at once with code -1 and never touches the resolver; otherwise the
        // listener, null or not, is passed on to the hooks unchanged.
        if(info == null) {
            if(listener != null) {
                listener.onDataFetchFailed("", -1);
            }
        } else {
            ContentResolver cr = mContext.getApplicationContext().getContentResolver();
            Cursor c = cr.query(DatabaseUtils.BaseAwarenessColumns.CONTENT_URI, new String[] { "name", "value", "period", "modified"}, "name=?", new String[] { info.name }, null);
            if(c != null) {
                if(c.moveToFirst()) {
                    int idx = c.getColumnIndexOrThrow("modified");
                    long modified = c.getLong(idx);
                    if ((System.currentTimeMillis() - modified) < getDefaultPeriod()) {
                        int valueIdx = c.getColumnIndexOrThrow("value");
                        String value = c.getString(valueIdx);
                        if(!TextUtils.isEmpty(value)) {
                            onFetchDataSucceed(info, value, listener);
                            AwareLog.i(TAG, "fetchData use database data : " + value);
                            // The cursor is closed here before the early return, because this path
                            // skips the shared close below.
                            c.close();
                            return;
                        }
                    }
                }
                c.close();
            }
            onFetchData(info, listener);
        }
    }

    protected void updateDatabase(String keyword, Object data) {
        if(data != null) {
            ContentValues cv = new ContentValues();
            ContentResolver cr = mContext.getApplicationContext().getContentResolver();
            cv.put("name", keyword);
            cv.put("value", data.toString());
        }
    }
}
