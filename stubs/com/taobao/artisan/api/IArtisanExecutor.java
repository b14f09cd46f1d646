/**
 * Stand-in for the artisan API's IArtisanExecutor: a native module that runs a module's data.
 */
package com.taobao.artisan.api;

import org.json.JSONObject;

public interface IArtisanExecutor {
    void execute(String bizCode, JSONObject data);

    boolean isReady();
}
