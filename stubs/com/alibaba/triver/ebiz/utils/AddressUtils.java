package com.alibaba.triver.ebiz.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.triver.ebiz.model.DeliverAddrInfo;
import com.alibaba.triver.ebiz.model.WlcPoiNearbyInfo;

/**
 * Stand-in for the e-commerce module's address helpers: the app-details settings intent, a short
 * toast, the GPS (WGS-84) to map (GCJ-02) coordinate shift (latitude first; places outside China
 * keep their coordinates), the search history of a mini-app kept in shared preferences, and a saved
 * address or a place turned into the ArriveAddressInfo the address screens hand back.
 */
public class AddressUtils {

    private static final String SP_NAME = "triver_address_search";
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    public static Intent getAppDetailsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static double[] wgs84ToGcj02(double lat, double lon) {
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lon};
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    private static String historyKey(Node node) {
        String appId = node instanceof App ? ((App) node).getAppId() : null;
        return "history_" + (appId == null ? "" : appId);
    }

    public static String getSearchRecords(Context context, Node node) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(historyKey(node), "");
    }

    public static void saveSearchRecords(String records, Context context, Node node) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(historyKey(node), records).apply();
    }

    public static DeliverAddrProvider.ArriveAddressInfo toArriveAddressInfo(DeliverAddrInfo address) {
        if (address == null) {
            return null;
        }
        DeliverAddrProvider.ArriveAddressInfo info = new DeliverAddrProvider.ArriveAddressInfo();
        info.id = address.getId();
        info.addressid = address.getId();
        info.name = address.getName();
        info.tel = address.getMobile();
        info.address = address.getAddress();
        return info;
    }

    public static DeliverAddrProvider.ArriveAddressInfo poiToArriveAddressInfo(WlcPoiNearbyInfo poi) {
        if (poi == null) {
            return null;
        }
        DeliverAddrProvider.ArriveAddressInfo info = new DeliverAddrProvider.ArriveAddressInfo();
        info.id = poi.getId();
        info.name = poi.getName();
        info.address = poi.getAddress();
        info.city = poi.getCityname();
        info.area = poi.getAdname();
        info.cityCode = poi.getAdcode();
        String location = poi.getLocation();
        if (!TextUtils.isEmpty(location) && location.contains(",")) {
            String[] parts = location.split(",");
            info.lon = parts[0].trim();
            info.lat = parts[1].trim();
        }
        return info;
    }
}
