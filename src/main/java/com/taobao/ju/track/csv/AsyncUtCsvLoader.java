/*
 * Loads preset tracking parameters from a CSV file off the main thread and copies them into a map
 * supplied by the caller. execute must be given a Context first and then a String path.
 * doInBackground hands these to UtCsvLoader, and onPostExecute replaces the caller's map contents
 * with the result on the main thread.
 */
package com.taobao.ju.track.csv;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;

import com.taobao.ju.track.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

@TargetApi(3)
public class AsyncUtCsvLoader extends
        AsyncTask<Object, Object, Map<String, Map<String, String>>> {

    private static final String tag = AsyncUtCsvLoader.class.getSimpleName();


    private Map<String, Map<String, String>> csvData;


    /**
     * The map is kept by reference and filled in place, so the caller's own instance holds the
     * data once the task finishes.
     */
    public AsyncUtCsvLoader(Map<String, Map<String, String>> customProPrams) {

        this.csvData = customProPrams;

    }



    @Override
    protected Map<String, Map<String, String>> doInBackground(Object... params) {
        // Any other argument shape yields an empty map, which onPostExecute then ignores.
        if (params != null && params.length >= 2 && params[0] instanceof Context
                && params[1] instanceof String) {

            // 加载预设参数的csv文件
            return new UtCsvLoader().load(((Context) params[0]), (String) params[1]);

        }
        return new HashMap<String, Map<String, String>>();
    }

    @Override
    protected void onPostExecute(Map<String, Map<String, String>> result) {


        if (csvData != null) {

            // A null or empty result leaves the existing entries untouched instead of clearing
            // them.
            if (result != null && result.size() > 0) {
                csvData.clear();
                csvData.putAll(result);
            }



        }
        LogUtil.log(tag,"loadPrams-Success", AsyncUtCsvLoader.class.getSimpleName(), csvData != null ? csvData.size() : 0);
    }

}
