/*
 * Opens the photo-taking screen from a bridge call and turns its result into a callback payload.
 * handleParams parses JSON arrays of photo types and gesture URLs, forces each URL to https, and
 * starts RPTakePhotoActivity with the result receiver registered. onActivityResult stores each
 * returned image path in the shared PhotoStore and adds one callBackPhoto_<type> entry per image.
 * When the image count differs from the type count, it also adds an error entry for the first
 * non-negative type.
 */
package com.alibaba.security.rp.jsbridge;

import android.content.Intent;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.security.rp.activity.RPTakePhotoActivity;
import com.alibaba.security.rp.utils.ImageData;
import com.alibaba.security.rp.utils.PhotoStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TakePhotoApi extends BaseJsApi {
    private static final String tag = "r";

    private String normalizeUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("https://")) {
                return url;
            }
            if (url.startsWith("//")) {
                return "https:" + url;
            }
            if (url.startsWith("http://")) {
                return "https://" + url.substring("http://".length());
            }
            return "https://" + url;
        }
        return url;
    }

    @Override
    protected boolean handleParams(String params) {
        int[] typeArray = null;
        String[] urlArray = null;
        try {
            JSONObject jsonParam = new JSONObject(params);
            Log.i(tag, "rpApiImpl.params:" + jsonParam.toString());
            // Both keys are required, because getJSONArray throws when either is missing and
            // control goes to the catch.
            JSONArray takePhotoType = jsonParam.getJSONArray("takePhotoType");
            JSONArray takePhotoUrl = jsonParam.getJSONArray("gestureUrlArray");
            typeArray = new int[takePhotoType.length()];
            for (int i = 0; i < takePhotoType.length(); i++) {
                typeArray[i] = takePhotoType.getInt(i);
                Log.i(tag, "typeArray" + typeArray[i]);
            }
            urlArray = new String[takePhotoUrl.length()];
            for (int i = 0; i < takePhotoUrl.length(); i++) {
                urlArray[i] = normalizeUrl(takePhotoUrl.getString(i));
            }
        } catch (JSONException e) {
            callbackContext.c();
            return false;
        }
        // An empty takePhotoType array returns false without invoking the callback.
        if (typeArray == null || typeArray.length <= 0) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClass(context, RPTakePhotoActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("urlArray", urlArray);
        intent.putExtra("typeArray", typeArray);
        startActivity(intent, true);
        return true;
    }

    @Override
    protected void onActivityResult(Intent data) {
        Log.i(tag, "onActicity");
        // Any ret value other than the -1 default ends handling here, so a successful result must
        // omit ret or set it to -1.
        if (data.getIntExtra("ret", -1) != -1) {
            callbackContext.c();
            return;
        }
        String errorMsg = data.getStringExtra("errorMsg");
        ArrayList<ImageData> imageList = data.getParcelableArrayListExtra("imageList");
        int[] typeArray = data.getIntArrayExtra("typeArray");
        WVResult returnJson = new WVResult();
        // Without typeArray there are no requested types to compare the images against, so
        // handling stops.
        if (typeArray == null) {
            callbackContext.c();
            return;
        }
        if (imageList != null) {
            PhotoStore photoStore = PhotoStore.getInstance();
            for (int i = 0; i < imageList.size(); i++) {
                ImageData imageData = imageList.get(i);
                // The returned handle becomes photoId and is also used to derive urlPhoto.
                String handle = photoStore.put(imageData.getPath());
                String gestureUrl = imageData.getGestureUrl();
                JSONObject photoObject = new JSONObject();
                try {
                    photoObject.put("photoType", String.valueOf(imageData.getType()));
                    if (!TextUtils.isEmpty(gestureUrl)) {
                        photoObject.put("gestureUrl", gestureUrl);
                    }
                    // A null or "0" handle sends the entries built so far plus this LOW_MEMORY
                    // entry, then returns and skips any remaining images.
                    if (handle == null || "0".equals(handle)) {
                        photoObject.put("errorMsg", "LOW_MEMORY");
                        returnJson.d("callBackPhoto_" + imageData.getType(), photoObject);
                        callbackContext.d(returnJson);
                        return;
                    } else {
                        photoObject.put("photoId", handle);
                        photoObject.put("urlPhoto", photoStore.getVirtualPath(handle));
                        returnJson.d("callBackPhoto_" + imageData.getType(), photoObject);
                    }
                } catch (JSONException e) {
                    // A JSON failure drops only this image's entry, and the loop goes on.
                    Log.w("RPSDKLOG", e.getLocalizedMessage());
                }
            }
        }
        // Example: typeArray {-1, 2, 3} with one image skips index 0, adds callBackPhoto_2 with
        // errorMsg, and stops. If every type is negative, no error entry is added.
        if (imageList == null || typeArray.length != imageList.size()) {
            int i = 0;
            // i advances only past negative types, and each branch for a non-negative type breaks,
            // so the loop always ends.
            while (i < typeArray.length) {
                if (typeArray[i] > -1) {
                    Log.i("resultCode", i + "");
                    JSONObject errorObject = new JSONObject();
                    try {
                        errorObject.put("photoType", typeArray[i]);
                        errorObject.put("errorMsg", errorMsg);
                        returnJson.d("callBackPhoto_" + typeArray[i], errorObject);
                        break;
                    } catch (JSONException e) {
                        Log.e("RPSDKLOG", e.getLocalizedMessage());
                        break;
                    }
                } else {
                    i++;
                }
            }
        }
        // The same mismatch test chooses the reply: a missing image list or a count mismatch goes
        // through d, and matching counts go through m.
        if (imageList == null || typeArray.length != imageList.size()) {
            callbackContext.d(returnJson);
            Log.i(tag, "wvResult:" + returnJson.i());
        } else {
            callbackContext.m(returnJson);
            Log.i(tag, "wvResult:" + returnJson.i());
        }
    }
}
