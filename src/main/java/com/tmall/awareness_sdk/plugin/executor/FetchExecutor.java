/*
 * Reads a list of variable names from the rule's business JSON and asks a collector for each one.
 * execute builds a DataFetcher, which turns the names into ArrayMap keys. The fetcher looks up
 * each collector in the shared CollectorFactory and passes itself as the listener. Answers come
 * back through onDataFetchSucceed or onDataFetchFailed. execute returns false only when the info
 * or its JSON is missing, and its result never reflects how any fetch went.
 */
package com.tmall.awareness_sdk.plugin.executor;

import android.support.annotation.Keep;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.tmall.awareness_sdk.rule.AbsCollector;
import com.tmall.awareness_sdk.rule.AbsExecutor;
import com.tmall.awareness_sdk.rule.CollectorFactory;
import com.tmall.awareness_sdk.rule.datatype.CollectorInfo;
import com.tmall.awareness_sdk.rule.datatype.ExecutorInfo;

import java.util.HashMap;

import org.json.JSONArray;

@Keep
public class FetchExecutor extends AbsExecutor {
    private static final String TAG = "FetchExecutor";

    private static final String UT_FAILED = "FetchExecutor_Failed";

    private static final String UT_SUCCESS = "FetchExecutor_Success";

    private static final String KEY_VARIABLE_NAME = "variableNames";

    private CollectorFactory mCollectorFactory;

    /**
     * The factory is taken once per executor and shared by every DataFetcher it creates.
     */
    public FetchExecutor() {
        this.mCollectorFactory = CollectorFactory.getInstance();
    }

    @Override
    public boolean execute(final ExecutorInfo executorInfo) {
        final boolean result = (executorInfo != null)
                && (executorInfo.businessJsonData != null);
        if(!result) {
            return result;
        }
        // optJSONArray gives null when the key is absent or not an array, and an empty array is
        // skipped, so in both cases no fetcher is built.
        JSONArray variableNameArray = executorInfo.businessJsonData.optJSONArray(KEY_VARIABLE_NAME);
        if (variableNameArray != null && variableNameArray.length() > 0) {
            DataFetcher dataFetcher = new DataFetcher(variableNameArray);
            dataFetcher.fetch();
        }
        return result;
    }

    /**
     * Holds one slot per requested name, which stays null until its collector answers; the fetcher
     * is also the listener for every collector it calls.
     */
    private class DataFetcher implements AbsCollector.OnDataFetchListener {
        private ArrayMap<String, Object> mVariableMap = new ArrayMap<>();

        public DataFetcher(JSONArray variableNames) {
            // Empty names are dropped and repeats collapse into one key, so each collector is
            // asked at most once: ["a", "", "a"] leaves the single key "a".
            for (int i = 0 ; i < variableNames.length() ; i++) {
                String key = variableNames.optString(i);
                if (!TextUtils.isEmpty(key)) {
                    mVariableMap.put(key, null);
                }
            }
        }

        public void fetch() {
            if (mVariableMap == null || mVariableMap.isEmpty()) {
                return;
            }
            // size is read once and keys are taken by index; storing a value under an existing key
            // does not change the map's size or order.
            int size = mVariableMap.size();
            for (int i = 0 ; i < size ; i++) {
                String name = mVariableMap.keyAt(i);
                AbsCollector collector = mCollectorFactory.getComponent(name);
                // A name with no registered collector is given code -3 and skipped, so no callback
                // arrives for it.
                if (collector == null) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put(name, String.valueOf(-3));
                    continue;
                }
                CollectorInfo collectorInfo = new CollectorInfo();
                collectorInfo.name = name;
                collector.fetchData(collectorInfo, this);
            }
        }

        @Override
        public void onDataFetchSucceed(String name, Object data) {
            // Only names this fetcher asked for are stored, so a callback for any other name adds
            // no key.
            if (mVariableMap.containsKey(name)) {
                mVariableMap.put(name, data);
            }
            HashMap<String, String> params = new HashMap<String, String>();
            // data must be non-null, because its toString is called here.
            String resultData = data.toString();
            params.put(name, resultData);
        }

        @Override
        public void onDataFetchFailed(String name, int errorCode) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(name, String.valueOf(errorCode));
        }

    }
}
