/*
 * Collector that supplies the current time under two names: "time" yields epoch milliseconds as a
 * Long, and "dayOfYear" yields the local calendar day of the year as an Integer. onFetchData
 * computes the value, stores it through updateDatabase, then notifies the listener if one was
 * given. onFetchDataSucceed instead parses a supplied string into the same numeric type. Any other
 * name yields null.
 */
package com.tmall.awareness_sdk.plugin.collector;

import android.support.annotation.Keep;

import com.tmall.awareness_sdk.rule.AbsCollector;
import com.tmall.awareness_sdk.rule.datatype.CollectorInfo;
import com.tmall.awareness_sdk.utils.AwareLog;

import java.util.Calendar;

/**
 * 返回当前
 * 时间戳
 * 一年的第几天
 */
@Keep
public class TimeCollector extends AbsCollector {

    private static final String TAG = "TimeCollector";

    //时间戳
    private static final String TYPE_TIME = "time";
    //一年中的第几天
    private static final String TYPE_DAY_OF_YEAR = "dayOfYear";

    @Override
    public void init() {

    }

    public void release() {

    }

    @Override
    public void onFetchDataSucceed(CollectorInfo collectorInfo, String data, OnDataFetchListener onDataFetchListener) {
        Number dataValue = null;
        if (collectorInfo.name.equals(TYPE_TIME)) {
            // Throws NumberFormatException when data is not a valid long; dayOfYear below behaves
            // the same way for int.
            dataValue = Long.parseLong(data);
        } else if (collectorInfo.name.equals(TYPE_DAY_OF_YEAR)) {
            dataValue = Integer.parseInt(data);
        }
        onDataFetchListener.onDataFetchSucceed(collectorInfo.name, dataValue);
    }

    @Override
    public void onFetchData(CollectorInfo collectorInfo, OnDataFetchListener onDataFetchListener) {
        Number dataValue = null;
        if (collectorInfo.name.equals(TYPE_TIME)) {
            dataValue = System.currentTimeMillis();
            AwareLog.i(TAG, "timeCollector fetchData: " + dataValue);
        } else if (collectorInfo.name.equals(TYPE_DAY_OF_YEAR)) {
            dataValue = getDayOfYear();
            AwareLog.i(TAG, "day of year is : " + dataValue);
        }
        //保存到数据库
        updateDatabase(collectorInfo.name, dataValue);

        // A null listener is allowed here, so the database update still happens without a
        // callback.
        if (onDataFetchListener != null) {
            onDataFetchListener.onDataFetchSucceed(collectorInfo.name, dataValue);
        }
    }

    @Override
    public long getDefaultPeriod() {
        // 300000 ms is 5 minutes.
        return 300000L;
    }

    private int getDayOfYear() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance uses the default time zone, so the value follows device local time;
        // for example, February 1 gives 32.
        return calendar.get(Calendar.DAY_OF_YEAR);
    }
}
