/*
 * Collector that never produces data itself: a direct fetch reports failure with code -1 to the
 * listener, while a result supplied from outside is passed through unchanged under the collector's
 * name. Both paths log after notifying the listener.
 */
package com.tmall.awareness_sdk.plugin.collector;

import android.support.annotation.Keep;

import com.tmall.awareness_sdk.rule.AbsCollector;
import com.tmall.awareness_sdk.rule.datatype.CollectorInfo;
import com.tmall.awareness_sdk.utils.AwareLog;

@Keep
public class DataCollector extends AbsCollector {

    private static final String TAG = "DataCollector";

    @Override
    public void init() {
    }

    public void release() {

    }

    @Override
    public void onFetchDataSucceed(CollectorInfo collectorInfo, String data, OnDataFetchListener onDataFetchListener) {
        onDataFetchListener.onDataFetchSucceed(collectorInfo.name, data);
        AwareLog.i(TAG, "onFetchDataSucceed: ");
    }

    @Override
    public void onFetchData(CollectorInfo collectorInfo, OnDataFetchListener onDataFetchListener) {
        // Fetching never succeeds here; the listener always gets -1 as the error code.
        onDataFetchListener.onDataFetchFailed(collectorInfo.name, -1);
        AwareLog.i(TAG, "onFetchData: ");
    }

    @Override
    public long getDefaultPeriod() {
        return 0;
    }
}
