/**
 * Stand-in for the artisan API's ITBArtisanService: the service face of the artisan module.
 */
package com.taobao.artisan.api;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public interface ITBArtisanService {
    void init(Context context);

    void update();

    void update(float longitude, float latitude);

    void register(String type, IArtisanExecutor executor);

    void unregister(String type);

    String getLocalUrl(String bizId);

    JSONObject getModuleData(String bizCode);

    List<JSONObject> getAllModuleData(String bizCode);

    void onPause();
}
