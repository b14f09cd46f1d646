/*
 * Supplies configuration JSON from local storage synchronously, or remotely through a callback.
 */
package com.taobao.android.artisan.data;

import com.taobao.android.artisan.network.ILoadDataCallback;

import org.json.JSONObject;

public interface IDataLoader {

    JSONObject loadLocalData();

    void loadRemoteData(long previewTime, ILoadDataCallback callback);
}
