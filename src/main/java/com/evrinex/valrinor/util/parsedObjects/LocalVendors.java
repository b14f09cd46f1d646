package com.evrinex.valrinor.util.parsedObjects;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.appinfo.AppGlobals;
import com.talvario.utils.AssetsUtils;

/**
 * The paint colour, wallpaper and flooring vendors the picker offers, read from the app's
 * vendors table (the asset "vendors.json": objects "colors", "wallpapers" and "flooring", each
 * mapping a vendor's name to its "icon", "url" and "json_url"). Each table is empty until init has
 * read one.
 */
public class LocalVendors {

    public static final String VENDORS_ASSET = "vendors.json";

    public static JSONObject colorVendors = new JSONObject();
    public static JSONObject wallpaperVendors = new JSONObject();
    public static JSONObject floorVendors = new JSONObject();

    public static synchronized void init() {
        if (AppGlobals.getApplication() == null) {
            return;
        }
        String text = AssetsUtils.readAssetFile(VENDORS_ASSET, AppGlobals.getApplication());
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            JSONObject all = JSON.parseObject(text);
            colorVendors = table(all, "colors");
            wallpaperVendors = table(all, "wallpapers");
            floorVendors = table(all, "flooring");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static JSONObject table(JSONObject all, String name) {
        JSONObject table = all == null ? null : all.getJSONObject(name);
        return table == null ? new JSONObject() : table;
    }

    public static JSONObject getColorVendors() {
        return colorVendors;
    }

    public static JSONObject getWallpaperVendors() {
        return wallpaperVendors;
    }

    public static JSONObject getFloorVendors() {
        return floorVendors;
    }
}
