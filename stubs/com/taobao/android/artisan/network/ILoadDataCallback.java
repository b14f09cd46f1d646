/**
 * Stand-in for the artisan module's ILoadDataCallback: the answer of the artisan data request.
 */
package com.taobao.android.artisan.network;

import org.json.JSONObject;

public interface ILoadDataCallback {
    void onSuccess(JSONObject data);

    void onFailed();
}
