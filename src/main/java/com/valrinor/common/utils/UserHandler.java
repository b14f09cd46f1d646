/*
 * Helpers for the current user. isMine and getUserId delegate to the profile API found through
 * ApiCenter. hasStoragePermission needs both the read and the write external storage grants, and
 * DBManager.getDB checks it before opening the database.
 */
package com.valrinor.common.utils;

import android.Manifest;
import android.content.Context;

import com.valrinor.common.system.PermissionManager;
import com.valrinor.hsprofileapi.IHSProfileApi;
import com.talvario.android.common.ApiCenter;

public class UserHandler {
    public static boolean isMine(String uid) {
        return ApiCenter.get(IHSProfileApi.class).isMyself(uid);
    }

    public static String getUserId() {
        return ApiCenter.get(IHSProfileApi.class).getMyProfileUid();
    }

    public static boolean hasStoragePermission(Context context) {
        return PermissionManager.checkSelfPermissionArray(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
