/*
 * Persists a CpmAdvertiseBundle for one namespace: the bundle as JSON under the store name, and
 * each advertise's bitmap in a per-pid folder under the cache directory. loadBundle parses and
 * validates the JSON, then attaches any stored bitmaps; saveBundle writes the JSON, empties the
 * image folder and optionally writes the bitmaps again. Both report to AppMonitor and track
 * failures rather than throwing.
 */
package com.taobao.alimama.cpm;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.alimama.io.InternalStorageHelper;
import com.taobao.alimama.utils.UserTrackLogs;
import com.taobao.muniontaobaosdk.util.SdkUtil;
import com.taobao.muniontaobaosdk.util.TaoLog;

import java.io.File;
import java.util.Locale;
import java.util.Map;

/**
 * Save or load {@link CpmAdvertiseBundle} to local storage
 */
class CpmLocalStorage {
    private String storeName;
    private String cacheDir;

    CpmLocalStorage(@NonNull String namespace) {
        // With namespace "default_cpm" this gives "alimama/content_default_cpm" for images and
        // "munion_default_cpm" for the JSON.
        this.cacheDir = "alimama" + File.separator + String.format("content_%s", namespace);
        this.storeName = String.format("munion_%s", namespace);
    }

    /**
     * The image file name is a hash of the image URL, so a stored bitmap is found only while the
     * advertise keeps the same URL; an empty URL gives a null key.
     */
    @Nullable
    private String imageFileKey(CpmAdvertise advertise) {
        if (TextUtils.isEmpty(advertise.imageUrl)) {
            return null;
        }
        return SdkUtil.hash(advertise.imageUrl);
    }

    @Nullable
    public CpmAdvertiseBundle loadBundle(Context context) {
        try {
            long timestamp = System.currentTimeMillis();
            String json = InternalStorageHelper.readString(context, "alimama", storeName);
            if (TextUtils.isEmpty(json)) {
                AppMonitor.Alarm.commitFail("Munion", "new_load_cpm_data", "0", "no_data");
                return null;
            }

            // A null parse result makes the next line throw, which the catch below turns into a
            // tracked failure and a null return.
            CpmAdvertiseBundle bundle = JSON.parseObject(json, CpmAdvertiseBundle.class);
            // Validation here passes false, unlike CpmAdManager.getBundle, which passes true.
            if (!CpmAdHelper.allAdsValid(bundle.advertises.values(), false)) {
                UserTrackLogs.trackCustomLog("new_load_cpm_data_fail", "ex=" + "DataException" + ",data=" + json);
                return null;
            }

            int bitmapCount = 0;
            for (Map.Entry<String, CpmAdvertise> entries : bundle.advertises.entrySet()) {
                // Each advertise's image lives in a folder named by its map key, the pid.
                String fullPath = cacheDir + File.separator + entries.getKey();
                entries.getValue().bitmap = InternalStorageHelper.readBitmap(context, fullPath, imageFileKey(entries.getValue()));
                if (entries.getValue().bitmap != null) {
                    bitmapCount++;
                }
            }

            TaoLog.Logd("AlimamaSdk", "Load local cache using time " + (System.currentTimeMillis() - timestamp) + " ms");
            // bitmapCount records how many advertises got an image back; advertises without one
            // still return and can be downloaded later.
            AppMonitor.Alarm.commitSuccess("Munion", "new_load_cpm_data", "bitmap_count=" + bitmapCount);

            return bundle;
        } catch (Throwable e) {
            String msg = String.format(Locale.US, "ex=%s,msg=%s,ns=%s,%s", e.getClass().getSimpleName(), e.getMessage(), storeName, SdkUtil.getStackTrace(e, 0, 5));
            UserTrackLogs.trackCustomLog("new_load_cpm_data_fail", msg);
            return null;
        }
    }

    public boolean saveBundle(Context context, CpmAdvertiseBundle bundle, boolean saveImage) {
        try {
            long startTime = System.currentTimeMillis();

            String json = JSON.toJSONString(bundle);
            boolean result = true;
            // The &= steps do not short-circuit, so every write and the directory clean still run
            // after an earlier step fails, and the result is false if any step failed.
            result &= InternalStorageHelper.writeString(context, json, "alimama", storeName);
            // The image folder is emptied before writing, so images from earlier bundles are
            // removed; with saveImage false the folder is left empty.
            result &= InternalStorageHelper.cleanDirectory(context, cacheDir, null);

            if (saveImage) {
                for (Map.Entry<String, CpmAdvertise> entries : bundle.advertises.entrySet()) {
                    String fullPath = cacheDir + File.separator + entries.getKey();
                    result &= InternalStorageHelper.writeBitmap(context, entries.getValue().bitmap, fullPath, imageFileKey(entries.getValue()));
                }
            }

            AppMonitor.Alarm.commitSuccess("Munion", "new_write_cpm_data", "ret=" + result);
            TaoLog.Logd("AlimamaSdk", "Write local cache using time " + (System.currentTimeMillis() - startTime) + " ms");
            return result;
        } catch (Throwable e) {
            String msg = String.format(Locale.US, "ex=%s,msg=%s,ns=%s,%s", e.getClass().getSimpleName(), e.getMessage(), storeName, SdkUtil.getStackTrace(e, 0, 5));
            UserTrackLogs.trackCustomLog("new_write_cpm_data_fail", msg);
            return false;
        }
    }
}
