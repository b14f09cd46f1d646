/*
 * Persists an in-progress design through SPUtils key-value storage: the background bitmap as an
 * encoded string, JSON blobs under caller-chosen keys, room type, mask URL and global scale.
 * Loading the background decodes on the IO thread and delivers the result on the main thread.
 * clearDesignLocal blanks these keys, so later reads get empty values.
 */
package com.evrinex.valrinor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.evrinex.valrinor.ValriNorApplication;
import com.valrinor.common.utils.ImageHandler;
import com.talvario.interfaces.ICallBack;
import com.talvario.rxpack.RxSchedulers;
import com.talvario.utils.MainThreadUtils;

public class AutoSaveUtils {

    /**
     * ImageHandler.bitmapToString produces the string, which stringToBitmap must be able to read
     * back.
     */
    public static void saveDesignBgLocal(Bitmap bitmap) {
        SPUtils.put("auto_save_bg", ImageHandler.bitmapToString(bitmap));
        ToastUtils.showDebugToast(ValriNorApplication.getApp(), "自动保存背景图到本地缓存");
    }

    public static void loadDesignBgLocal(final ICallBack<Bitmap> iCallBack) {
        // Decoding runs on the IO thread, and the callback runs on the main thread, possibly with
        // null.
        RxSchedulers.runOnIoThread(() -> {
            Bitmap bitmap = stringToBitmap((String) SPUtils.get("auto_save_bg", ""));
            MainThreadUtils.runOnMainThread(() -> iCallBack.onCallback(bitmap));
        });
    }

    public static void clearDesignLocal() {
        SPUtils.put("auto_save_bg", "");
        SPUtils.put("product.json", "");
        SPUtils.put("scene.json", "");
        SPUtils.put("auto_save_room_type", "");
        SPUtils.put("auto_save_mask_url", "");
        SPUtils.put("auto_save_global_scale", 0.00f);
        SPUtils.put("auto_save_mask_url", "");
    }

    /**
     * An empty string decodes to zero bytes, and decodeByteArray then yields null. Malformed
     * Base64 throws inside the try and is caught. Either way the caller gets null.
     */
    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap =
                    BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 保存json数据到本地缓存
     */
    public static void saveJsonFile(String json, String fileName) {
        SPUtils.put(fileName, json);
        ToastUtils.showDebugToast(ValriNorApplication.getApp(), "自动保存json到本地缓存");
    }

    /**
     * 读取本地缓存的json数据
     */
    public static String getJsonFile(String fileName) {
        return (String) SPUtils.get(fileName, "");
    }

    public static void saveRoomType(String type){
        SPUtils.put("auto_save_room_type", type);
    }

    public static String getRoomType(){
        return (String) SPUtils.get("auto_save_room_type", "");
    }

    public static void saveMaskUrl(String maskUrl){
        SPUtils.put("auto_save_mask_url", maskUrl);
    }

    public static String getMaskUrl(){
        return (String) SPUtils.get("auto_save_mask_url", "");
    }

    public static void saveGlobalScale(float globalScale){
        SPUtils.put("auto_save_global_scale", globalScale);
    }

    /**
     * The stored value is unboxed to float, and it reads 0 when nothing was saved or after
     * clearDesignLocal.
     */
    public static float getGlobalScale(){
        return (float) SPUtils.get("auto_save_global_scale", 0.00f);
    }


}
