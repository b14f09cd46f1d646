/*
 * Implements the artisan service interface by forwarding each call, except the location-based
 * update, to the Artisan singleton. The state therefore lives in the singleton and is shared by
 * every instance of this class. init is the only method that hands the singleton a Context,
 * through onInit.
 */
package com.taobao.android.artisan.service;

import android.content.Context;

import com.taobao.android.artisan.Artisan;
import com.taobao.artisan.api.IArtisanExecutor;
import com.taobao.artisan.api.ITBArtisanService;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds no fields of its own; each call fetches the singleton afresh.
 */
public class ArtisanServiceImpl implements ITBArtisanService, Serializable {

    @Override
    public void init(Context context) {
        Artisan.getInstance().onInit(context);
    }

    @Override
    public void update() {
        Artisan.getInstance().update();
    }

    @Override
    public void update(float longitude, float latitude){

    }

    @Override
    public void register(String type, IArtisanExecutor executor) {
        Artisan.getInstance().register(type, executor);
    }

    @Override
    public void unregister(String type) {
        Artisan.getInstance().unregister(type);
    }

    @Override
    public String getLocalUrl(String bizId) {
        return Artisan.getInstance().getLocalUrl(bizId);
    }

    @Override
    public JSONObject getModuleData(String bizCode) {
        return Artisan.getInstance().getModuleData(bizCode);
    }

    @Override
    public List<JSONObject> getAllModuleData(String bizCode) {
        return Artisan.getInstance().getAllModuleData(bizCode);
    }

    @Override
    public void onPause() {
        Artisan.getInstance().onPause();
    }
}
